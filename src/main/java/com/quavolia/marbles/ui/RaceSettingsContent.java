/*
 * Pre-race settings screen. It restores the last difficulty and lap count from preferences and
 * offers them in two side-by-side selectors. Each choice is written straight back to preferences
 * and into one RaceSettings object. Continue hands that object to the subclass's onContinue.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.Series;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

abstract class RaceSettingsContent extends AbstractRaceScreenContent {

    private final RaceSettings raceSettings;

    public RaceSettingsContent(RaceGame game, GameAssets assets, GameScreen screen, Series series) {
        super(assets, screen, BreadcrumbBehaviour.TEMPORARY, "Configure Race");
        Preferences pref = assets.getPreferences();
        getBack().setColor(GameAssets.LIGHT_BLUE);

        // Its fields are set only by the selectors' onSelected callbacks below.
        this.raceSettings = new RaceSettings();

        // Difficulty
        String difficultyLevelName = pref.getString("difficultyLevel");
        DifficultyLevel difficultyLevel = StringUtils.isBlank(difficultyLevelName)
                ? DifficultyLevel.LEVELS.get(0)
                : DifficultyLevel.LEVELS.stream().filter(level -> level.getDescription().equals(difficultyLevelName)).findFirst().orElse(DifficultyLevel.LEVELS.get(0));

        ListSelector<DifficultyLevel> difficultyListSelector =
                new ListSelector<DifficultyLevel>(assets, screen, "Difficulty", DifficultyLevel.LEVELS, difficultyLevel) {
                    @Override
                    public void onSelected(DifficultyLevel difficultyLevel) {
                        raceSettings.setDifficultyLevel(difficultyLevel);
                        // The flush happens on every change, so the choice is kept even if the
                        // screen is left without pressing Continue.
                        pref.putString("difficultyLevel", difficultyLevel.getDescription());
                        pref.flush();
                    }
                };
        addActor(difficultyListSelector);

        // Laps
        Integer laps = pref.getInteger("laps", 1);
        ArrayList<Integer> lapsOptions = Lists.newArrayList(1, 2, 4, 6, 10);
        ListSelector<Integer> lapsListSelector = new ListSelector<Integer>(assets, screen, "Laps", lapsOptions, laps) {
            @Override
            public void onSelected(Integer laps) {
                raceSettings.setLaps(laps);
                pref.putInteger("laps", laps);
                pref.flush();
            }
        };
        addActor(lapsListSelector);

        // The selectors sit 50 pixels either side of the centre, difficulty right-aligned and laps
        // left-aligned, which leaves a 100-pixel gap between them.
        difficultyListSelector.setPosition(getWidth() / 2 - 50, getHeight() / 2, Align.right);
        lapsListSelector.setPosition(getWidth() / 2 + 50, getHeight() / 2, Align.left);


        clearAndAddButtons();
    }

    @Override
    protected List<Actor> getButtons(GameAssets assets) {
        // The single Continue button passes the shared settings object to onContinue.
        return Lists.newArrayList(
                new GameButton(assets, "Continue") {
                    @Override
                    public void onTouchUp() {
                        super.onTouchUp();
                        onContinue(raceSettings);
                    }
                }
        );
    }

    /**
     * Subclasses decide where the configured settings lead.
     */
    abstract void onContinue(RaceSettings raceSettings);

}
