/*
 * Configures the game's assets for the beeline asset manager: the seven kart sound paths returned
 * for loading, a fixed palette of named colours, and text-button styles built from nine-patch
 * textures. getSounds supplies the paths the base manager loads, and getSound later reads one back
 * from the underlying manager by the same path string. Every nine-patch drawable the base class
 * builds goes through the getNinePatchDrawable override, which scales it by Constants.PIXEL first.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.google.common.collect.Lists;
import com.quavolia.marbles.config.Constants;

import java.util.List;

import org.beelinelibgdx.actors.BeelineAssetManager;
import org.beelinelibgdx.actors.BeelineAssetPath;
import org.beelinelibgdx.actors.NinePatchStyleBuilder;
import org.beelinelibgdx.actors.PreGameLaunchConfig;

public class GameAssets extends BeelineAssetManager {

    public static final String SOUND_KART1 = "sound/kart1.mp3";
    public static final String SOUND_KART2 = "sound/kart2.mp3";
    public static final String SOUND_KART3 = "sound/kart3.mp3";
    public static final String SOUND_KART4 = "sound/kart4.mp3";
    public static final String SOUND_KART5 = "sound/kart5.mp3";
    public static final String SOUND_KART6 = "sound/kart6.mp3";
    public static final String SOUND_KART7 = "sound/kart7.mp3";
    public static final Color RED = Color.valueOf("be2633");
    public static final Color ORANGE = Color.valueOf("ec4700");
    public static final Color BROWN = Color.valueOf("a46422");
    public static final Color YELLOW = Color.valueOf("f7e26b");
    public static final Color PINK = Color.valueOf("e06f8b");
    public static final Color BLUE = Color.valueOf("225af6");
    public static final Color LIGHT_BLUE = Color.valueOf("31a2f2");
    public static final Color GREEN = Color.valueOf("44891a");
    public static int HEADER_HEIGHT = 80;

    public GameAssets(PreGameLaunchConfig preGameLaunchConfig) {
        super(preGameLaunchConfig);
    }

    @Override
    protected List<BeelineAssetPath> getSounds() {
        // Each entry is a lambda implementing BeelineAssetPath that returns one of the path
        // constants, listed kart1 through kart7.
        return Lists.newArrayList(
                () -> SOUND_KART1,
                () -> SOUND_KART2,
                () -> SOUND_KART3,
                () -> SOUND_KART4,
                () -> SOUND_KART5,
                () -> SOUND_KART6,
                () -> SOUND_KART7
        );
    }

    /**
     * Produces the same style as getButtonBorderActorStyle: the border texture with a border of 2
     * and no pressed or disabled textures. Each call builds a new style.
     */
    public TextButton.TextButtonStyle getTitleActorStyle() {
        return createNinePatchStyle(new NinePatchStyleBuilder()
                .withTexture(() -> "gameButtonBorder")
                .withBorder(2)
                .build());
    }

    /**
     * This style is the only one here with pressed-down and disabled textures, and GameButton uses
     * it for every button.
     */
    public TextButton.TextButtonStyle getButtonActorStyle() {
        return createNinePatchStyle(new NinePatchStyleBuilder()
                .withTexture(() -> "gameButton")
                .withPressedDownTexture(() -> "gameButtonDown")
                .withDisabledTexture(() -> "gameButtonDisabled")
                .withBorder(3)
                .build());
    }

    public TextButton.TextButtonStyle getButtonBorderActorStyle() {
        return createNinePatchStyle(new NinePatchStyleBuilder()
                .withTexture(() -> "gameButtonBorder")
                .withBorder(2)
                .build());
    }

    @Override
    protected NinePatchDrawable getNinePatchDrawable(NinePatch ninePatch) {
        // Scales the patch in place before the base class wraps it, so corners and edges are drawn
        // at Constants.PIXEL times their texture size.
        ninePatch.scale(Constants.PIXEL, Constants.PIXEL);
        return super.getNinePatchDrawable(ninePatch);
    }

    public Sound getSound(String filePath) {
        // Takes the same path string that getSounds lists, for example SOUND_KART3.
        return getManager().get(filePath, Sound.class);
    }

}
