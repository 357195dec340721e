/*
 * Builds a 1280 by 720 desktop window capped at 60 frames per second in the foreground, then runs
 * RaceGame in it with the desktop's version details and page opening.
 */
package com.quavolia.marbles.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.quavolia.marbles.ui.RaceGame;

/**
 * Starts the game in a desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Marbles");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new RaceGame(new DesktopPlatformUtils()), config);
    }
}
