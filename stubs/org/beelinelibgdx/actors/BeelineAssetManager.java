// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.util.List;

/**
 * Loads the game's sounds, sprites (sprites/NAME.png on the classpath) and a skin with libGDX's
 * built-in font, and holds the game's preferences. Nothing touches libGDX until load().
 */
public abstract class BeelineAssetManager {

    private static final String PREFERENCES_NAME = "beelinelibgdx";

    private AssetManager manager;
    private Skin skin;

    public BeelineAssetManager(PreGameLaunchConfig preGameLaunchConfig) {
    }

    protected abstract List<BeelineAssetPath> getSounds();

    /**
     * Called by BeelineGame.create() once libGDX is running.
     */
    public void load() {
        manager = new AssetManager();
        for (BeelineAssetPath sound : getSounds()) {
            manager.load(sound.getAssetPath(), Sound.class);
        }
        manager.finishLoading();
        BitmapFont font = new BitmapFont();
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.setUseIntegerPositions(false);
        skin = new Skin();
        skin.add("default", font);
        skin.add("default", new Label.LabelStyle(font, Color.WHITE));
    }

    public Sprite createSprite(BeelineAssetPath path) {
        String fileName = "sprites/" + path.getAssetPath() + ".png";
        if (!manager.isLoaded(fileName, Texture.class)) {
            manager.load(fileName, Texture.class);
            manager.finishLoadingAsset(fileName);
        }
        return new Sprite(manager.get(fileName, Texture.class));
    }

    public TextButton.TextButtonStyle createNinePatchStyle(NinePatchStyleBuilder.NinePatchStyle style) {
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = skin.getFont("default");
        buttonStyle.fontColor = Color.WHITE;
        buttonStyle.disabledFontColor = Color.GRAY;
        buttonStyle.up = createNinePatchDrawable(style.texture, style.border);
        if (style.pressedDownTexture != null) {
            buttonStyle.down = createNinePatchDrawable(style.pressedDownTexture, style.border);
        }
        if (style.disabledTexture != null) {
            buttonStyle.disabled = createNinePatchDrawable(style.disabledTexture, style.border);
        }
        return buttonStyle;
    }

    private NinePatchDrawable createNinePatchDrawable(BeelineAssetPath path, int border) {
        return getNinePatchDrawable(new NinePatch(createSprite(path), border, border, border, border));
    }

    protected NinePatchDrawable getNinePatchDrawable(NinePatch ninePatch) {
        return new NinePatchDrawable(ninePatch);
    }

    public AssetManager getManager() {
        return manager;
    }

    public Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES_NAME);
    }

    public Skin getSkin() {
        return skin;
    }

    /**
     * True when the colour's perceived brightness is below half.
     */
    public static boolean isColorDark(Color color) {
        return 0.299f * color.r + 0.587f * color.g + 0.114f * color.b < 0.5f;
    }
}
