// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

/**
 * A model that an actor shows on screen.
 */
public interface VisibleModel {

    boolean shouldRemoveFromScreen();
}
