/*
 * Team card showing the team's name with Braking and Speed attribute bars. It also shows a preview
 * car built from the series car type, the team and its first driver. The car sits above the card
 * centre with its driver number hidden and touch disabled, so taps fall through to the card's
 * button.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.Team;

class TeamActor extends SelectorModelActor<Team> {
    public TeamActor(GameAssets gameAssets, Series series, Team team) {
        super(gameAssets, team, team.getName(), Lists.newArrayList(
                new Attribute("Braking", team.getBraking()),
                new Attribute("Speed", team.getSpeed())));

        RaceCar modelCar = new RaceCar(series.getRaceCarType(), team, team.getDriver1());
        RaceCarActor modelCarActor = new RaceCarActor(gameAssets, null, modelCar);
        modelCarActor.getDriverNumber().setVisible(false);
        modelCarActor.setPosition(getWidth() / 2, 16 + getHeight() / 2, Align.bottom);
        modelCarActor.setTouchable(Touchable.disabled);
        addActor(modelCarActor);
    }
}
