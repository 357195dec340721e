/*
 * Series card that shows the series name and a preview car for one of the series' teams, picked at
 * random each time the card is built. The car uses the series car type and that team's first
 * driver. It sits above the card centre with its driver number hidden and touch disabled, so taps
 * reach the card's button.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.Team;

import java.util.List;
import java.util.Random;

class SeriesActor extends SelectorModelActor<Series> {
    public SeriesActor(GameAssets gameAssets, Series series) {
        super(gameAssets, series, series.getName(), Lists.newArrayList());

        List<Team> teams = series.getSeriesTeams().getTeams();
        // Throws if the series has no teams, since nextInt needs a positive bound.
        Team modelTeam = teams.get(new Random().nextInt(teams.size()));
        RaceCar raceCar = new RaceCar(series.getRaceCarType(), modelTeam, modelTeam.getDriver1());
        RaceCarActor raceCarActor = new RaceCarActor(gameAssets, null, raceCar);
        raceCarActor.getDriverNumber().setVisible(false);
        raceCarActor.setPosition(getWidth() / 2, 16 + getHeight() / 2, Align.bottom);
        raceCarActor.setTouchable(Touchable.disabled);
        addActor(raceCarActor);
    }
}
