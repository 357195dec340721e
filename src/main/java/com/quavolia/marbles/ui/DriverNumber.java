/*
 * Draws a driver's number on an 80 by 80 badge tinted with the team colour, with the digits white
 * on dark colours and black otherwise so they stay readable.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.Driver;
import com.quavolia.marbles.core.Team;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineAssetManager;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

public class DriverNumber extends BeelineGroup {

    public DriverNumber(GameAssets assets, Team team, Driver driver) {
        BeelineActor number = new BeelineActor(assets.createSprite(() -> "driverNumber"), 80f, 80f);
        number.setColor(team.getColor());
        addActor(number);
        // The group takes the badge size first, so the label below is centred at (40, 40).
        setSize(number.getWidth(), number.getHeight());

        BeelineLabel numberLabel = new BeelineLabel("" + driver.getNumber(), assets.getSkin());
        numberLabel.setFontScale(0.7f);
        numberLabel.setPositionAndResize(getWidth() / 2, getHeight() / 2, Align.center);
        numberLabel.setColor(BeelineAssetManager.isColorDark(team.getColor()) ? Color.WHITE : Color.BLACK);
        addActor(numberLabel);
    }
}
