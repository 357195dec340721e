// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.util;

/**
 * Logs to standard output, so it works with or without a libGDX application running.
 */
public class BeelineLogger {

    public static void log(Object tag, String message) {
        String name = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        System.out.println("[" + name + "] " + message);
    }
}
