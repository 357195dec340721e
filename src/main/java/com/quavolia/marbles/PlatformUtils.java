/*
 * Platform hooks that report the app version and open an external page by name and id.
 */
package com.quavolia.marbles;

public interface PlatformUtils {

    public int getVersionCode();

    public String getVersionName();

    public void openFB(String fbPageName, String fbPageId);

}
