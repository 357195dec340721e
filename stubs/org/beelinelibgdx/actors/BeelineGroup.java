// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A scene2d Group that can be refreshed; subclasses say what refreshing means.
 */
public class BeelineGroup extends Group implements BeelineRemovable {

    @Override
    public void refresh() {
    }
}
