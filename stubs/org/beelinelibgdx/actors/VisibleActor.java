// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

/**
 * An actor that shows one model.
 */
public interface VisibleActor<M> extends BeelineRemovable {

    M getModel();
}
