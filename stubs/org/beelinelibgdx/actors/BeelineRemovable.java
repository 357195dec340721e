// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

/**
 * Something on screen that can be refreshed from its model.
 */
public interface BeelineRemovable {

    void refresh();
}
