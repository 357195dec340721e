/*
 * Draws one leaderboard row: a backing square, a driver-number badge, and labels for position,
 * short name, laps and time. setLeaderboardEntry rewrites the row for a new entry or blanks it for
 * null, highlighting the user's car. The time column shows the qualifying time, a signed tick gap
 * to the relative car when both have the same lap count, or a signed lap difference otherwise.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.utils.GameUtils;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

public class LeaderboardEntryActor extends BeelineGroup {

    /**
     * Rebuilt on each entry set. The old badge is removed first so badges do not pile up.
     */
    private DriverNumber number;
    private final RaceGameModelService raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);

    private GameAssets assets;
    private final BeelineActor back;
    private RaceGameModel raceGameModel;
    private final BeelineLabel position;
    private final BeelineLabel driver;
    private final BeelineLabel laps;
    private final BeelineLabel time;

    public LeaderboardEntryActor(GameAssets assets, RaceGameModel raceGameModel) {
        this.assets = assets;
        this.back = new BeelineActor(assets.createSprite(() -> "square"), LeaderboardActor.LEADERBOARD_ENTRY_WIDTH, LeaderboardActor.LEADERBOARD_ENTRY_HEIGHT);
        back.setTouchable(Touchable.disabled);
        back.setColor(Color.BLACK);
        this.raceGameModel = raceGameModel;
        addActor(back);

        position = new BeelineLabel("", assets.getSkin());
        position.setTouchable(Touchable.disabled);
        position.setFontScale(0.8f);
        addActor(position);

        driver = new BeelineLabel("", assets.getSkin());
        driver.setTouchable(Touchable.disabled);
        driver.setFontScale(0.8f);
        addActor(driver);

        laps = new BeelineLabel("", assets.getSkin());
        laps.setTouchable(Touchable.disabled);
        laps.setFontScale(0.8f);
        addActor(laps);

        time = new BeelineLabel("", assets.getSkin());
        time.setTouchable(Touchable.disabled);
        time.setFontScale(0.8f);
        addActor(time);

        setSize(back.getWidth(), back.getHeight());
    }

    public void setLeaderboardEntry(Leaderboard leaderboard,
                                    LeaderboardEntry entry) {
        // An entry counts as relevant when it is the user's car or null, so an empty "-" row also
        // gets the red, fully opaque background.
        boolean relevant;
        if (entry != null && !entry.getRaceCar().equals(raceGameModel.getUserRaceCar())) {
            relevant = false;
        } else {
            relevant = true;
        }
        back.setColor(relevant ? GameAssets.RED : Color.BLACK);
        back.getColor().a = relevant ? 1 : 0.75f;
        if (number != null) {
            number.remove();
        }
        if (entry == null) {
            position.setText("-");
            driver.setText("-");
            laps.setText("-");
            time.setText("-");
        } else {
            RaceCar raceCar = entry.getRaceCar();
            this.number = new DriverNumber(assets, raceCar.getTeam(), raceCar.getDriver());
            addActor(number);

            // Position is the entry's index plus one, so the third entry in the list shows 3.
            position.setText(leaderboard.getLeaderboardEntries().indexOf(entry) + 1);
            driver.setText(raceCar.getDriver().getShortName());
            int lapCount = raceCar.getLapTicks().size();
            int relativeLapCount = leaderboard.getRelativeRaceCar().getLapTicks().size();
            laps.setText(lapCount);
            String timeString;
            // Outside qualifying, a gap is shown only when lap counts match. For example, entry
            // 105.2 and relative 100 pass 5.2 to renderTime with a "+"; negative gaps get no "+".
            if (raceGameModel.isQualifying() || relativeLapCount == lapCount) {
                float relativeRaceCarTicks = raceGameModelService
                        .getLeaderboardEntryForRaceCar(leaderboard, leaderboard.getRelativeRaceCar()).getTicks();
                if (raceGameModel.isQualifying()) {
                    timeString = GameUtils.renderTime(entry.getTicks());
                } else {
                    float ticks = entry.getTicks() - relativeRaceCarTicks;
                    timeString = (ticks >= 0 ? "+" : "") + GameUtils.renderTime(ticks);
                }
            } else {
                // This local shadows the laps label. For example, 12 laps against 10 gives "+2 "
                // plus plural("lap", 2), and -1 gives "-1 " with the minus from the number itself.
                int laps = lapCount - relativeLapCount;
                timeString = (laps < 0 ? "" : "+") + laps + " " + GameUtils.plural("lap", laps);
            }
            time.setText(timeString);

            // The user's row and blank rows use white text; other rows use light grey.
            Color c = relevant ? Color.WHITE : Color.LIGHT_GRAY;
            position.setColor(c);
            driver.setColor(c);
            laps.setColor(c);
            time.setColor(c);
        }

        // Positions are applied after the text is set, so resized labels stay anchored and
        // vertically centred. A row that never had an entry has no badge yet.
        if (number != null) {
            number.setPosition(LeaderboardActor.DRIVER_NUMBER_X, getHeight() / 2, Align.left);
        }
        position.setPositionAndResize(LeaderboardActor.POSITION_X, getHeight() / 2, Align.left);
        driver.setPositionAndResize(LeaderboardActor.DRIVER_NAME_X, getHeight() / 2, Align.left);
        laps.setPositionAndResize(LeaderboardActor.LAPS_X, getHeight() / 2, Align.right);
        time.setPositionAndResize(LeaderboardActor.TIME_X, getHeight() / 2, Align.right);
    }

}
