// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

/**
 * The name of an asset, such as a sprite name or a sound path.
 */
public interface BeelineAssetPath {

    String getAssetPath();
}
