/*
 * Builds a leaderboard panel: a scroll pane of fixed row actors, topped by a translucent header
 * strip with column labels, whose rows refreshLeaderboard fills from the model service. In mini
 * mode there are five rows showing a window around the relative car; otherwise there is one row
 * per race car, listed from first place. The column x offsets here are shared with
 * LeaderboardEntryActor so the header and rows line up.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.SingletonService;

import java.util.List;
import java.util.function.Supplier;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

public class LeaderboardActor extends BeelineGroup {

    static final int DRIVER_NUMBER_X = 120;
    /**
     * The driver name sits 90 to the right of the number badge, which starts at DRIVER_NUMBER_X.
     * The header's "Driver" label starts at the badge column.
     */
    static final int DRIVER_NAME_X = DRIVER_NUMBER_X + 90;
    static final int LAPS_X = 435;
    static final int TIME_X = 765;
    static final int POSITION_X = 10;

    public static final int LEADERBOARD_ENTRY_WIDTH = 800;
    public static final int LEADERBOARD_ENTRY_HEIGHT = 80;

    private final Supplier<RaceGameModelService> raceGameModelService = () -> SingletonService.getInstance(RaceGameModelService.class);
    private final List<LeaderboardEntryActor> leaderboardEntryActors = Lists.newArrayList();

    private Leaderboard leaderboard;
    private RaceGameModel raceGameModel;
    private boolean mini;

    public LeaderboardActor(GameAssets assets, GameScreen gameScreen, RaceGameModel raceGameModel, boolean mini) {
        this.raceGameModel = raceGameModel;
        this.mini = mini;
        Table table = new Table();
        // Five rows in mini mode match the index-2..index+2 window that refreshLeaderboard fills.
        for (int i = 0; i < (mini ? 5 : raceGameModel.getRaceCars().size()); i++) {
            LeaderboardEntryActor leaderboardEntryActor = new LeaderboardEntryActor(assets, raceGameModel);
            leaderboardEntryActors.add(leaderboardEntryActor);
            table.add(leaderboardEntryActor)
                    .size(leaderboardEntryActor.getWidth(), leaderboardEntryActor.getHeight())
                    .padBottom(8)
                    .row();
        }
        ScrollPane scrollPane = new ScrollPane(table);
        // Lays out first so the preferred size reflects the rows just added.
        scrollPane.layout();
        scrollPane.setSize(scrollPane.getPrefWidth(), scrollPane.getPrefHeight());

        addActor(scrollPane);

        // The header sits 8 units above the rows, since scene2d y grows upward.
        float height = scrollPane.getHeight() + 8;
        BeelineActor back = new BeelineActor(assets.createSprite(() -> "square"), LEADERBOARD_ENTRY_WIDTH, 52);
        back.setPosition(0, height);
        back.setColor(Color.BLACK);
        back.getColor().a = Constants.LEADERBOARD_HEADER_ALPHA;

        addActor(back);

        BeelineLabel p = new BeelineLabel("P", assets.getSkin());
        BeelineLabel driver = new BeelineLabel("Driver", assets.getSkin());
        BeelineLabel laps = new BeelineLabel("L", assets.getSkin());
        BeelineLabel time = new BeelineLabel("Time", assets.getSkin());
        p.setFontScale(0.8f);
        driver.setFontScale(0.8f);
        laps.setFontScale(0.8f);
        time.setFontScale(0.8f);
        p.setPositionAndResize(POSITION_X, height, Align.bottomLeft);
        driver.setPositionAndResize(DRIVER_NUMBER_X, height, Align.bottomLeft);
        laps.setPositionAndResize(LAPS_X, height, Align.bottomRight);
        time.setPositionAndResize(TIME_X, height, Align.bottomRight);

        addActor(p);
        addActor(driver);
        addActor(laps);
        addActor(time);

        // The total height covers the rows, the 8-unit gap and the 52-high header strip.
        setSize(scrollPane.getWidth(), back.getY() + back.getHeight());
    }

    public void refreshLeaderboard() {
        leaderboard = raceGameModelService.get().getLeaderboardEntries(raceGameModel, mini);
        // The relative car must appear in the entries, or get() throws NoSuchElementException.
        LeaderboardEntry relativeLeaderboardEntry = leaderboard
                .getLeaderboardEntries()
                .stream()
                .filter(lbe -> lbe.getRaceCar().equals(leaderboard.getRelativeRaceCar()))
                .findFirst()
                .get();
        // In mini mode, show a window of entries around the relative race car
        int index = leaderboard.getLeaderboardEntries().indexOf(relativeLeaderboardEntry);
        // start is the highest index shown and end the lowest, and both are clamped to the car
        // count, not the entry count. With 10 cars and index 9, start 11 gives fix 2, so the rows
        // are 5..9; with index 0, end -2 shifts to rows 0..4.
        int start = index + 2;
        int end = index - 2;
        if (start > raceGameModel.getRaceCars().size() - 1) {
            int fix = start - (raceGameModel.getRaceCars().size() - 1);
            end -= fix;
            start = raceGameModel.getRaceCars().size() - 1;
        }
        if (end < 0) {
            int fix = 0 - end;
            start += fix;
            end = 0;
        }
        int i = 0;
        // Full mode always fills from position 0 up to the car count, so the window computed above
        // is ignored there.
        if (!mini) {
            end = 0;
        }
        for (int le = end; le < (mini ? start + 1 : raceGameModel.getRaceCars().size()); le++) {
            LeaderboardEntryActor lea = leaderboardEntryActors.get(i++);
            // Only positions present in the entry list are filled; the rest show "-".
            if (le < leaderboard.getLeaderboardEntries().size()) {
                LeaderboardEntry leaderboardEntry = leaderboard.getLeaderboardEntries().get(le);
                lea.setLeaderboardEntry(leaderboard, leaderboardEntry);
            } else {
                lea.setLeaderboardEntry(leaderboard, null);
            }
        }
        // Blanks any rows left after those filled above.
        for (int j = i; j < leaderboardEntryActors.size(); j++) {
            leaderboardEntryActors.get(j).setLeaderboardEntry(leaderboard, null);
        }
    }

    public Leaderboard getLeaderboard() {
        return leaderboard;
    }

}
