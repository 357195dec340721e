// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

/**
 * Describes a nine-patch button style: its sprites for each state and the border width in pixels.
 */
public class NinePatchStyleBuilder {

    private final NinePatchStyle style = new NinePatchStyle();

    public NinePatchStyleBuilder withTexture(BeelineAssetPath texture) {
        style.texture = texture;
        return this;
    }

    public NinePatchStyleBuilder withPressedDownTexture(BeelineAssetPath texture) {
        style.pressedDownTexture = texture;
        return this;
    }

    public NinePatchStyleBuilder withDisabledTexture(BeelineAssetPath texture) {
        style.disabledTexture = texture;
        return this;
    }

    public NinePatchStyleBuilder withBorder(int border) {
        style.border = border;
        return this;
    }

    public NinePatchStyle build() {
        return style;
    }

    public static class NinePatchStyle {
        BeelineAssetPath texture, pressedDownTexture, disabledTexture;
        int border;
    }
}
