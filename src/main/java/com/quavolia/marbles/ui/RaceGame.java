/*
 * Game entry point. It sets a 2560 by 1440 virtual size and a GameAssets manager. On create it can
 * wipe stored preferences, then installs the single GameScreen and shows the menu. The
 * content-switching methods and getAssets cast the screen and asset manager back to those concrete
 * types.
 */
package com.quavolia.marbles.ui;

import com.quavolia.marbles.PlatformUtils;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel;

import java.util.logging.Logger;

import org.beelinelibgdx.BeelineGame;
import org.beelinelibgdx.actors.PreGameLaunchConfigBuilder;

public class RaceGame extends BeelineGame<RaceGameModel> {

    private float currentZoom;
    private Logger logger = Logger.getLogger(getClass().getSimpleName());


    private PlatformUtils platformUtils;


    public RaceGame(PlatformUtils platformUtils) {
        super(2560, 1440, new GameAssets(new PreGameLaunchConfigBuilder().build()));
        this.platformUtils = platformUtils;
    }

    @Override
    public void create() {
        super.create();
        // The preferences are cleared and then flushed so that the wipe is written to storage, not
        // only to memory.
        if (Constants.CLEAR_PREFS) {
            getAssets().getPreferences().clear();
            getAssets().getPreferences().flush();
        }

        setScreen(new GameScreen(this, getViewport()));
        setMenuContent();
    }

    public PlatformUtils getPlatformUtils() {
        return platformUtils;
    }

    public void setMenuContent() {
        ((GameScreen) getScreen()).setMenuContent();
    }

    public void setGameContent(RaceGameModel raceGameModel) {
        ((GameScreen) getScreen()).setRaceContent(raceGameModel);
    }

    public GameAssets getAssets() {
        return (GameAssets) getAssetManager();
    }

}
