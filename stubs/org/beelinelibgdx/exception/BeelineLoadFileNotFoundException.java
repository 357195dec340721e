// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.exception;

/**
 * No object has been saved under the name asked for.
 */
public class BeelineLoadFileNotFoundException extends Exception {

    public BeelineLoadFileNotFoundException(String name) {
        super(name);
    }
}
