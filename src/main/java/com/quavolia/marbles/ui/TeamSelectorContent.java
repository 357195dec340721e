/*
 * Screen content titled "Select Team" that shows each team of the given series as a card in a
 * SelectorGroup centred on the screen. Tapping a card calls the abstract onSelected with that
 * card's team, so the concrete subclass decides what follows. The back control is tinted light
 * blue.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.Team;

public abstract class TeamSelectorContent extends AbstractRaceScreenContent {
    public TeamSelectorContent(RaceGame raceGame, GameAssets gameAssets, GameScreen gameScreen, Series series) {
        super(gameAssets, gameScreen, BreadcrumbBehaviour.TEMPORARY, "Select Team");

        getBack().setColor(GameAssets.LIGHT_BLUE);

        SelectorGroup<Team, TeamActor> teamGroup = new SelectorGroup<Team, TeamActor>(gameAssets, series.getSeriesTeams().getTeams()) {
            @Override
            TeamActor createActor(GameAssets gameAssets, Team team) {
                return new TeamActor(gameAssets, series, team) {
                    @Override
                    public void onTouchUp() {
                        onSelected(team);
                    }
                };
            }
        };
        teamGroup.setPosition(gameScreen.getWidth() / 2, gameScreen.getHeight() / 2, Align.center);
        addActor(teamGroup);
    }

    abstract void onSelected(Team team);
}
