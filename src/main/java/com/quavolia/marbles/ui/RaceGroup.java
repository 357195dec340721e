/*
 * Builds and runs the in-race HUD for one RaceGameModel: side view, leaderboard, track map, labels
 * and control buttons. act() advances the simulation each frame unless paused, then rewrites
 * speed, lap times and the notification, placing each label relative to the map and the label
 * above it. onLapCompleted refreshes the session label, the position and the leaderboard, and
 * shows the session button once no car is still racing. Brake and accelerate set a force on the
 * user's car. The pause button holds the simulation until its popup closes.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceCarService;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;

import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

class RaceGroup extends BeelineGroup {

    /**
     * The leaderboard sits 8 pixels from the left, with its top 80 + 16 = 96 pixels below the top
     * of the group.
     */
    public static final int LEADERBOARD_X = 8;
    public static final int LEADERBOARD_Y_MARGIN = 80;

    private final RaceGameModelService raceGameModelService;
    private final RaceCarService raceCarService;
    private GameAssets assets;
    private GameScreen screen;
    private RaceContent raceContent;
    private final RaceGameModel raceGameModel;
    /**
     * This is true while the pause popup is open; act() then skips the model tick but still
     * redraws the HUD.
     */
    private boolean gamePaused;

    private final SideViewGroup sideViewGroup;
    private LeaderboardActor leaderboardActor;
    private final MapView mapView;

    private final GameButton sessionButton;
    private final BeelineLabel sessionLabel;
    private final BeelineLabel notification;
    private final BeelineLabel location;
    private final BeelineLabel raceSettings;
    private final BeelineLabel lapTime;
    private final BeelineLabel lapTimeRender;
    private final BeelineLabel lastLapTime;
    private final BeelineLabel lastLapTimeRender;
    private final BeelineLabel speed;
    private final BeelineLabel position;


    private final GameButton brake;
    private final GameButton accelerate;


    public RaceGroup(RaceGame game, GameAssets assets, GameScreen screen, RaceContent raceContent, RaceGameModel raceGameModel) {
        this.raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);
        this.raceCarService = SingletonService.getInstance(RaceCarService.class);
        gamePaused = false;

        // The group fills the screen, and all later placements are computed from this size.
        setSize(screen.getWidth(), screen.getHeight());

        this.assets = assets;
        this.screen = screen;
        this.raceContent = raceContent;
        this.raceGameModel = raceGameModel;

        sideViewGroup = new SideViewGroup(this.assets, this.screen, this, raceGameModel);
        sideViewGroup.setPosition(0, getHeight() / 2, Align.left);
        addActor(sideViewGroup);

        leaderboardActor = new LeaderboardActor(this.assets, screen, raceGameModel, true);
        leaderboardActor.setPosition(LEADERBOARD_X, getHeight() - LEADERBOARD_Y_MARGIN - 16, Align.topLeft);
        leaderboardActor.refreshLeaderboard();
        addActor(leaderboardActor);

        // The map spans the full width minus 8 pixels on each side and is 80 pixels tall. Several
        // labels hang below it through mapView.getY().
        mapView = new MapView(this.assets, screen, raceGameModel, getWidth() - 16, 80f);
        mapView.setPosition(8, getHeight() - 8, Align.topLeft);
        addActor(mapView);


        // The caption is chosen once. In qualifying, a touch resets the model for the race and
        // makes RaceContent replace this whole group. Otherwise it shuts the side view, finishes
        // the race, saves any career model under "season1" and goes back one content.
        sessionButton = new GameButton(this.assets, 600, 250, raceGameModel.isQualifying() ? "Start\nRace" : "Race\nFinished") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                if (raceGameModel.isQualifying()) {
                    raceGameModelService.resetModelForRace(raceGameModel);
                    raceContent.setRace(raceGameModel);
                } else {
                    RaceGroup.this.onBack();
                    raceGameModelService.finishRace(raceGameModel);
                    if (raceGameModel.getCareerGameModel() != null) {
                        game.saveObject(raceGameModel.getCareerGameModel(), "season1");
                    }
                    screen.goBackOneContent();
                }
            }
        };
        // The button is centred, with its bottom 240 pixels above the middle. It stays hidden
        // until onLapCompleted finds no car still racing.
        sessionButton.setPosition(getWidth() / 2, getHeight() / 2 + 240, Align.bottom);
        sessionButton.setVisible(false);
        addActor(sessionButton);

        sessionLabel = new BeelineLabel("", this.assets.getSkin());
        sessionLabel.setFontScale(1f);
        addActor(sessionLabel);

        notification = new BeelineLabel("", this.assets.getSkin());
        notification.setFontScale(1.4f);
        addActor(notification);

        // This text is fixed at construction: the user car type's name, then the track name.
        location = new BeelineLabel(raceGameModel.getUserRaceCar().getRaceCarType().getName() + " - " + raceGameModel.getTrack().getName(), this.assets.getSkin());
        location.setFontScale(1f);
        addActor(location);

        raceSettings = new BeelineLabel("", this.assets.getSkin());
        raceSettings.setFontScale(1f);
        addActor(raceSettings);

        lapTime = new BeelineLabel("This Lap: ", this.assets.getSkin());
        lapTime.setFontScale(1f);
        addActor(lapTime);

        lapTimeRender = new BeelineLabel("", this.assets.getSkin());
        lapTimeRender.setFontScale(1f);
        addActor(lapTimeRender);

        lastLapTime = new BeelineLabel("Last Lap: ", this.assets.getSkin());
        lastLapTime.setFontScale(1f);
        addActor(lastLapTime);

        lastLapTimeRender = new BeelineLabel("", this.assets.getSkin());
        lastLapTimeRender.setFontScale(1f);
        addActor(lastLapTimeRender);

        speed = new BeelineLabel("", this.assets.getSkin());
        speed.setFontScale(2f);
        addActor(speed);

        position = new BeelineLabel("", this.assets.getSkin());
        position.setFontScale(1.6f);
        addActor(position);

        // Pressing Brake always sets the brake force, even before the race runs. Releasing it
        // clears the force only if brake is still the current force. For example, hold Brake,
        // press Accelerate, then let go of Brake: the force stays at acceleration.
        brake = new GameButton(this.assets, 600, 400, "Brake") {
            @Override
            public void onTouchDown() {
                super.onTouchDown();
                raceGameModel.getUserRaceCar().setForce(Constants.BRAKE_FORCE);
            }

            @Override
            public void onTouchUp() {
                super.onTouchUp();
                if (raceGameModel.getUserRaceCar().getForce() == Constants.BRAKE_FORCE) {
                    raceGameModel.getUserRaceCar().setForce(0);
                }
            }
        };

        accelerate = new GameButton(this.assets, 600, 400, "Accelerate") {

            @Override
            public void onTouchDown() {
                super.onTouchDown();
                // Acceleration is applied only while the model is running. Releasing the button
                // clears the force only if it is still the acceleration force.
                if (raceGameModel.isRunning()) {
                    raceGameModel.getUserRaceCar().setForce(Constants.ACC_FORCE);
                }
            }

            @Override
            public void onTouchUp() {
                super.onTouchUp();
                if (raceGameModel.getUserRaceCar().getForce() == Constants.ACC_FORCE) {
                    raceGameModel.getUserRaceCar().setForce(0);
                }
            }
        };

        brake.getLabel().setFontScale(0.9f);
        accelerate.getLabel().setFontScale(0.9f);

        brake.setPosition(32, 32, Align.bottomLeft);
        accelerate.setPosition(getWidth() - 32, 32, Align.bottomRight);
        addActor(brake);
        addActor(accelerate);

        // The pause flag is raised on touch and lowered by the popup's onClose override. The
        // button is centred and shares the bottom edge of the Brake button.
        GameButton pauseButton = new GameButton(this.assets, 500, 125, "Pause") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();

                gamePaused = true;
                PauseGroup pauseGroup = new PauseGroup(assets, raceContent, raceGameModel) {
                    @Override
                    public void onClose() {
                        super.onClose();
                        gamePaused = false;
                    }
                };
                raceContent.showPopup(pauseGroup);
            }
        };
        pauseButton.setPosition(getWidth() / 2, brake.getY(), Align.bottom);
        pauseButton.getLabel().setFontScale(0.9f);
        addActor(pauseButton);

        // The argument is not read by onLapCompleted. This call fills the session label, the
        // position and the leaderboard before any lap is done.
        onLapCompleted(null); //Get initial state
        if (raceGameModel.isQualifying()) {
            setNotificationText("Warm-up lap!");
        }
    }



    /**
     * The text is set before the resize so the label fits the new text. Its bottom is anchored 80
     * pixels above the centre of the screen.
     */
    private void setNotificationText(String notificationText) {
        notification.setText(notificationText);
        notification.setPositionAndResize(screen.getWidth() / 2, screen.getHeight() / 2 + 80, Align.bottom);
    }

    public RaceGameModel getRaceGameModel() {
        return raceGameModel;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!gamePaused) {
            raceGameModelService.eachTick(raceGameModel);
        }

        RaceCar raceCar = raceGameModel.getUserRaceCar();

        //Render speed
        speed.setText((int) Math.ceil(raceCar.getSpeed()) + " KPH");
        speed.setPositionAndResize(screen.getWidth() / 2, screen.getHeight() / 4, Align.center);

        // The right-hand column is stacked downward: location under the map, difficulty under
        // location, then the two lap rows. Each row reads the y of the label placed just before
        // it, so the order of these calls matters.
        location.setPositionAndResize(screen.getWidth() - 20, mapView.getY() - 16, Align.topRight);

        raceSettings.setText(raceGameModel.getRaceSettings().getDifficultyLevel().getDescription());
        raceSettings.setPositionAndResize(screen.getWidth() - 20, mapView.getY() - location.getHeight() - 16, Align.topRight);

        // Each caption is right-aligned 250 pixels from the right edge, and its value 20 pixels
        // from the edge on the same line.
        lapTime.setPositionAndResize(screen.getWidth() - 250, raceSettings.getY() - raceSettings.getHeight(), Align.bottomRight);
        float currentTickTime = raceCarService.getCurrentLapTicks(raceGameModel, raceCar);
        lapTimeRender.setText(GameUtils.renderTime(currentTickTime));
        lapTimeRender.setPositionAndResize(screen.getWidth() - 20, lapTime.getY(), Align.bottomRight);

        List<Float> lapTicks = raceCar.getLapTicks();
        lastLapTime.setPositionAndResize(screen.getWidth() - 250, lapTimeRender.getY() - lapTimeRender.getHeight(), Align.bottomRight);
        // In race mode any entry in lapTicks counts as a finished lap. In other modes at least two
        // entries are needed, so qualifying with one entry shows "-". Both cases keep the get
        // below off an empty list.
        boolean noCompletedLaps =
                (raceGameModel.getMode().equals(RaceGameModel.Mode.RACE) && lapTicks.isEmpty())
                || (!raceGameModel.getMode().equals(RaceGameModel.Mode.RACE) && lapTicks.size() <= 1);
        lastLapTimeRender.setText(noCompletedLaps ? "-" : GameUtils.renderTime(lapTicks.get(lapTicks.size() - 1)));
        lastLapTimeRender.setPositionAndResize(screen.getWidth() - 20, lastLapTime.getY(), Align.bottomRight);


        //Set text status
        boolean accelerateDisabled = !raceGameModel.isRunning() || raceCar.getOffRoadFrames() > 0 || raceCar.getBlockedByCar() != null;
        accelerate.setDisabled(accelerateDisabled);

        // Notifications follow this priority: skidding, then blocked, then the qualifying lap
        // state (0 entries means warm-up, 1 means hot lap, 2 or more means finished). In a race it
        // reads finished once entries reach the lap count, for example 4 of 4, and otherwise shows
        // nothing.
        if (raceCar.getOffRoadFrames() > 0) {
            setNotificationText("Skidding");
        } else if (raceCar.getBlockedByCar() != null) {
            setNotificationText("Blocked by car " + raceCar.getBlockedByCar().getDriver().getShortName());
        } else if (raceGameModel.isQualifying()) {
            if (lapTicks.size() == 0) {
                setNotificationText("Warm up lap");
            } else if (lapTicks.size() == 1) {
                setNotificationText("Hot lap!");
            } else {
                setNotificationText("Finished, waiting...");
            }
        } else if (lapTicks.size() >= raceGameModel.getRaceSettings().getLaps()) {
            setNotificationText("Finished, waiting...");
        } else {
            setNotificationText("");
        }

    }



    /**
     * The leader is the first leaderboard entry, so the list must not be empty. Practice shows the
     * leader's lap count. A race shows laps done over the total, such as "Race - 3/6 Laps".
     */
    public void onLapCompleted(RaceCar raceCar) {

        LeaderboardEntry leader = raceGameModelService.getLeaderboardEntries(raceGameModel, false).getLeaderboardEntries().get(0);
        if (raceGameModel.getMode() == RaceGameModel.Mode.PRACTICE) {
            sessionLabel.setText("Practice - " + leader.getRaceCar().getLapTicks().size() + " Laps");
        } else if (raceGameModel.getMode() == RaceGameModel.Mode.QUALIFYING) {
            sessionLabel.setText("Qualifying");
        } else {
            sessionLabel.setText("Race - " + leader.getRaceCar().getLapTicks().size() + "/" + raceGameModel.getRaceSettings().getLaps() + " Laps");
        }
        sessionLabel.setPositionAndResize(screen.getWidth() / 2, mapView.getY() - 16, Align.top);

        // The user's place is taken from the leaderboard the leaderboard actor holds at this point
        // and is shown over the total number of cars.
        int position = raceCarService.getCurrentPosition(raceGameModel.getUserRaceCar(), leaderboardActor.getLeaderboard());

        this.position.setText(GameUtils.renderPosition(position) + " of " + raceGameModel.getRaceCars().size());
        this.position.setPositionAndResize(screen.getWidth() / 2, screen.getHeight() / 4 - 75, Align.top);

        // Both checks test that no car is still racing. The button is revealed, and the
        // leaderboard is rebuilt with its flag set to false at the same spot. This repeats on each
        // later lap event.
        boolean anyCarRacing = raceGameModel.getRaceCars().stream().filter(racecar -> !racecar.isRaceOver()).findFirst().isPresent();
        if (!anyCarRacing) {
            sessionButton.setVisible(true);
        }

        boolean allFinished = !raceGameModel.getRaceCars().stream().filter(racecar -> !racecar.isRaceOver()).findAny().isPresent();
        if (allFinished) {
            leaderboardActor.remove();
            leaderboardActor = new LeaderboardActor(assets, screen, raceGameModel, false);
            leaderboardActor.setPosition(LEADERBOARD_X, getHeight() - LEADERBOARD_Y_MARGIN - 16, Align.topLeft);
            addActor(leaderboardActor);
        }
        // The refresh runs for whichever leaderboard actor is current, old or rebuilt.
        leaderboardActor.refreshLeaderboard();
    }




    public void onRaceRunning() {
        // act() recomputes this disabled state on the next frame.
        accelerate.setDisabled(false);
    }


    /**
     * Only the side view gets back handling here.
     */
    public void onBack() {
        sideViewGroup.onBack();
    }
}
