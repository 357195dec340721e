/*
 * Screen content titled "Select Track" that shows each track of the given series as a card in a
 * SelectorGroup centred on the screen. Tapping a card calls the abstract onSelected with that
 * card's track, so the concrete subclass decides what follows. The back control is tinted light
 * blue.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.Track;

public abstract class TrackSelectorContent extends AbstractRaceScreenContent {
    public TrackSelectorContent(RaceGame raceGame, GameAssets gameAssets, GameScreen gameScreen, Series series) {
        super(gameAssets, gameScreen, BreadcrumbBehaviour.TEMPORARY, "Select Track");

        getBack().setColor(GameAssets.LIGHT_BLUE);

        SelectorGroup<Track, TrackActor> trackGroup = new SelectorGroup<Track, TrackActor>(gameAssets, series.getTracks()) {
            @Override
            TrackActor createActor(GameAssets gameAssets, Track track) {
                return new TrackActor(gameAssets, track) {
                    @Override
                    public void onTouchUp() {
                        onSelected(track);
                    }
                };
            }
        };
        trackGroup.setPosition(gameScreen.getWidth() / 2, gameScreen.getHeight() / 2, Align.center);
        addActor(trackGroup);
    }

    abstract void onSelected(Track track);
}
