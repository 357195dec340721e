// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

/**
 * Settings for the asset manager, made by PreGameLaunchConfigBuilder. The game sets none.
 */
public class PreGameLaunchConfig {

    PreGameLaunchConfig() {
    }
}
