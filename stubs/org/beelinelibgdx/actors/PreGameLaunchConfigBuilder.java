// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

public class PreGameLaunchConfigBuilder {

    public PreGameLaunchConfig build() {
        return new PreGameLaunchConfig();
    }
}
