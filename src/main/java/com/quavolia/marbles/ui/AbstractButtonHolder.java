/*
 * Lays out the buttons returned by getButtons in a single left-to-right row, separated by
 * Constants.GAP, inside a fresh inner group centred horizontally 64 units above the holder's
 * bottom edge. clearAndAddButtons can be called repeatedly: it detaches the previous row before
 * building a new one, so the buttons are not duplicated. Subclasses supply the buttons; the base
 * getButtons returns an empty list, which leaves an empty, zero-width row.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.config.Constants;

import java.util.List;

import org.beelinelibgdx.actors.BeelineGroup;

public class AbstractButtonHolder extends BeelineGroup {

    private final GameAssets assets;
    private BeelineGroup buttonGroup;

    public AbstractButtonHolder(GameAssets assets, float width, float height) {
        this.assets = assets;
        setWidth(width);
        setHeight(height);
    }

    public final void clearAndAddButtons() {

        if (buttonGroup != null) {
            buttonGroup.remove();
        }

        buttonGroup = new BeelineGroup();

        List<Actor> actorList = Lists.newArrayList();

        for (Actor actor : getButtons(assets)) {

            float previousEdge;
            if (actorList.isEmpty()) {
                previousEdge = 0;
            } else {
                Actor lastButton = actorList.get(actorList.size() - 1);
                // Each button starts one gap past the right edge of the one before it, e.g. a
                // first button 100 wide at x 0 puts the second at 100 + GAP.
                previousEdge = lastButton.getX() + lastButton.getWidth() + Constants.GAP;
            }

            actor.setPosition(previousEdge, 0);
            actorList.add(actor);
            buttonGroup.addActor(actor);
            // The group width follows the right edge of the last button placed, so the
            // bottom-centre alignment below centres the whole row.
            buttonGroup.setWidth(actor.getX() + actor.getWidth());
        }

        buttonGroup.setPosition(getWidth() / 2, 64, Align.bottom);
        addActor(buttonGroup);
    }

    protected List<Actor> getButtons(GameAssets assets) {
        return Lists.newArrayList();
    }
}
