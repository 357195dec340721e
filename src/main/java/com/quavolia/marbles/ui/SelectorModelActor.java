/*
 * Base card for a selectable model: a 550 by 350 button with the model's label and optional
 * attribute bars drawn over it. Button taps are forwarded to onTouchUp, which subclasses override
 * to report the selection. The bars and label have touch disabled so taps reach the button.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;
import org.beelinelibgdx.actors.VisibleActor;
import org.beelinelibgdx.actors.VisibleModel;

class SelectorModelActor<T extends VisibleModel> extends BeelineGroup implements VisibleActor<T> {
    private T model;

    public SelectorModelActor(GameAssets gameAssets, T model, String label, List<Attribute> attributes) {
        GameButton button;
        this.model = model;

        button = new GameButton(gameAssets, 550, 350, "") {
            @Override
            public void onTouchUp() {
                SelectorModelActor.this.onTouchUp();
            }
        };
        addActor(button);

        setSize(button.getWidth(), button.getHeight());

        int n = 0;
        for (Attribute attribute : attributes) {
            AttributeActor aa = new AttributeActor(gameAssets, attribute, true, true, this.getWidth() - 32);
            // Attribute bars stack upward from y 24 with 8 units between them; the second starts
            // at 24 + height + 8, and each is 32 narrower than the card.
            aa.setPosition(8, 24 + n * (aa.getHeight() + 8));
            aa.setTouchable(Touchable.disabled);
            addActor(aa);
            n++;
        }

        BeelineLabel labelLabel = new BeelineLabel(label, gameAssets.getSkin());
        // The label's top edge is placed at the card's centre.
        labelLabel.setPosition(button.getWidth() / 2, button.getHeight() / 2, Align.top);
        labelLabel.setTouchable(Touchable.disabled);
        addActor(labelLabel);
    }

    @Override
    public T getModel() {
        return model;
    }

    @Override
    public void refresh() {
    }

    public void onTouchUp() {}

    @Override
    public boolean remove() {
        return false;
    }
}
