package com.quavolia.marbles.desktop;

import com.badlogic.gdx.Gdx;
import com.quavolia.marbles.PlatformUtils;

/**
 * The desktop's version details, matching the build's version, and its page opening in the browser.
 */
public class DesktopPlatformUtils implements PlatformUtils {

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public String getVersionName() {
        return "1.0";
    }

    @Override
    public void openFB(String fbPageName, String fbPageId) {
        Gdx.net.openURI("https://www.facebook.com/" + fbPageName);
    }
}
