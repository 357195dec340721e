/*
 * Message popup whose only button, Ok, closes it. Subclasses can override getButtons to offer
 * other choices.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;

import java.util.List;

import org.beelinelibgdx.actors.BeelineLabel;

class OkPopup extends AbstractPopup {

    public OkPopup(GameAssets assets, AbstractRaceScreenContent content, String title, String message) {
        // 200 narrower and 300 shorter than the content it covers.
        super(assets, content, content.getWidth() - 200, content.getHeight() - 300, title);
        
        BeelineLabel messageLabel = new BeelineLabel(message, assets.getSkin());
        // The message wraps within the popup width minus 160, leaving 80 on each side, and is
        // centred vertically.
        messageLabel.setPosition(80, getHeight() / 2, Align.left);
        messageLabel.setWidth(getWidth() - 160);
        messageLabel.setWrap(true);
        addActor(messageLabel);
        
    }
    
    
    
    @Override
    protected List<Actor> getButtons(GameAssets assets) {
        return Lists.newArrayList(new GameButton(assets, "Ok") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                OkPopup.this.close();
            }
        });
    }

}
