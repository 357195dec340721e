/*
 * Hosts the race screen. It registers itself for the model's lap events, then holds one RaceGroup
 * at a time and forwards lap completions and back navigation to it. setRace swaps in a fresh
 * group, for example when qualifying gives way to the race.
 */
package com.quavolia.marbles.ui;

import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;

public class RaceContent extends AbstractRaceScreenContent implements RaceEventListener {


    private RaceGroup raceGroup;
    private RaceGame game;
    private GameAssets assets;
    private RaceGameModel raceGameModel;

    public RaceContent(RaceGame game, GameAssets assets, GameScreen screen, RaceGameModel raceGameModel) {
        super(assets, screen);
        this.game = game;
        this.assets = assets;
        this.raceGameModel = raceGameModel;
        raceGameModel.getRaceEventListeners().add(this);
        getBack().setColor(GameAssets.RED);
        setRace(raceGameModel);
    }

    public void setRace(RaceGameModel raceGameModel) {
        // The old group's back handling runs before it is detached, so its side view is shut down.
        // Then a new group is built from the given model.
        if (this.raceGroup != null) {
            this.raceGroup.onBack();
            this.raceGroup.remove();
        }

        this.raceGroup = new RaceGroup(game, assets, getScreen(), this, raceGameModel);
        addActor(this.raceGroup);
    }

    public RaceGroup getRaceGroup() {
        return raceGroup;
    }

    @Override
    public void onLapCompleted(RaceCar raceCar) {
        raceGroup.onLapCompleted(raceCar);
    }

    @Override
    public void onBack() {
        super.onBack();
        raceGroup.onBack();
    }
}
