// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.exception;

/**
 * A saved object exists but could not be read.
 */
public class BeelineLoadFailureException extends Exception {

    public BeelineLoadFailureException(Throwable cause) {
        super(cause);
    }
}
