/*
 * Screen content titled "Select Series" that shows every series from Series.getAllSeries as cards
 * in a SelectorGroup centred on the screen. Tapping a card calls the abstract onSelected with that
 * card's series, so the concrete subclass decides what follows. The back control is tinted light
 * blue.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.Series;

public abstract class SeriesSelectorContent extends AbstractRaceScreenContent {
    public SeriesSelectorContent(RaceGame raceGame, GameAssets gameAssets, GameScreen gameScreen) {
        super(gameAssets, gameScreen, BreadcrumbBehaviour.TEMPORARY, "Select Series");

        getBack().setColor(GameAssets.LIGHT_BLUE);

        SelectorGroup<Series, SeriesActor> seriesGroup = new SelectorGroup<Series, SeriesActor>(gameAssets, Series.getAllSeries()) {
            @Override
            SeriesActor createActor(GameAssets gameAssets, Series series) {
                return new SeriesActor(gameAssets, series) {
                    @Override
                    public void onTouchUp() {
                        // Resolves to the enclosing content's abstract onSelected, passing the
                        // series captured for this card.
                        onSelected(series);
                    }
                };
            }
        };
        seriesGroup.setPosition(gameScreen.getWidth() / 2, gameScreen.getHeight() / 2, Align.center);
        addActor(seriesGroup);

    }

    abstract void onSelected(Series series);
}
