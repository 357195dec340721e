/*
 * Side-on race view that keeps the user's car at a fixed screen x and places everything else by
 * its track gap to that car. The constructor adds the scrolling background, finish line, start
 * lights, car and corner contracts, and the next-corner sign in turn. It starts the model running
 * unless the mode is RACE. Each frame, act refreshes the corner and car contracts, whose
 * forEachFrame callbacks position each actor. It then moves the finish line and lights to the gap
 * of track position 0.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.Corner;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.ModelAndActorVisibilityContract;

public class SideViewGroup extends BeelineGroup {
    /**
     * Screen y of the cars' bottom edge; corners sit at CORNER_Y and the user's car's right edge
     * at USER_CAR_X.
     */
    public static final int CAR_Y = 570;
    public static final int CORNER_Y = 602;
    public static final int USER_CAR_X = 800;
    public static final int VIEW_TRACK_WIDTH = 50;

    private final RaceGameModelService raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);

    private RaceGameModel raceGameModel;
    private final LightsGroup lights;
    private final BeelineActor finishLine;
    private final List<RaceCarActor> raceCarActors;
    private final ScrollingBackground scrollingBackground;
    private final ModelAndActorVisibilityContract<RaceCar, RaceCarActor> raceCarContract;
    private final ModelAndActorVisibilityContract<Corner, CornerActor> cornersContract;

    public SideViewGroup(GameAssets gameAssets, GameScreen gameScreen, RaceGroup raceGroup, RaceGameModel gameModel) {
        this.raceGameModel = gameModel;

        setWidth(gameScreen.getWidth());
        setHeight(gameScreen.getHeight());

        scrollingBackground = new ScrollingBackground(gameAssets, gameModel);
        addActor(scrollingBackground);

        finishLine = new BeelineActor(gameAssets.createSprite(() -> "finishline"), 32, 32);
        addActor(finishLine);

        lights = new LightsGroup(gameAssets, raceGroup, gameModel);
        // Outside RACE mode the model is set running at once; in RACE mode it is not started here.
        if (gameModel.getMode() != RaceGameModel.Mode.RACE) {
            gameModel.setRunning(true);
        }
        addActor(lights);

        // Need the user's car to always be rendered on top of the other cars
        gameModel.getRaceCars().sort((r,p) -> Boolean.compare(r.equals(gameModel.getUserRaceCar()), p.equals(gameModel.getUserRaceCar())));

        raceCarActors = Lists.newArrayList();

        // The contract is given this group, the race cars and raceCarActors; its createActor
        // builds a RaceCarActor and its forEachFrame positions one.
        raceCarContract = new ModelAndActorVisibilityContract<RaceCar, RaceCarActor>(this, gameModel.getRaceCars(),raceCarActors) {
            @Override
            public void forEachFrame(RaceCar raceCar, RaceCarActor raceCarActor) {
                // The user's car is pinned to USER_CAR_X. Every other car is offset by its gap to
                // the user's car, so it moves on screen as that gap changes.
                if (raceCar.equals(gameModel.getUserRaceCar())) {
                    raceCarActor.setPosition(USER_CAR_X, CAR_Y, Align.bottomRight);
                } else {
                    float carXVsPlayer = raceGameModelService.getXGap(gameModel, gameModel.getUserRaceCar().getTrackPosition(), raceCar.getTrackPosition());
                    raceCarActor.setPosition(GameUtils.getXForTrackPositionDiff(carXVsPlayer), CAR_Y, Align.bottomRight);
                }
            }

            @Override
            public RaceCarActor createActor(RaceCar model) {
                return new RaceCarActor(gameAssets, gameModel, model);
            }
        };

        // Corner actors go into an unnamed list, so only this contract holds them.
        cornersContract = new ModelAndActorVisibilityContract<Corner, CornerActor>(this, gameModel.getTrack().getCorners(), Lists.newArrayList()) {

            @Override
            public void forEachFrame(Corner model, CornerActor actor) {
                float cornerXVsPlayer = raceGameModelService.getXGap(gameModel, gameModel.getUserRaceCar().getTrackPosition(), model.getTrackPosition());
                actor.setPosition(GameUtils.getXForTrackPositionDiff(cornerXVsPlayer), CORNER_Y, Align.bottom);
            }

            @Override
            public CornerActor createActor(Corner model) {
                return new CornerActor(gameAssets, model);
            }
        };

        NextCornerSign nextSign = new NextCornerSign(gameAssets, gameScreen, gameModel);
        // Placed 64 units in from the right edge with its bottom at y 702.
        nextSign.setPosition(getWidth() - 64, 702, Align.bottomRight);
        addActor(nextSign);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        cornersContract.refresh();
        raceCarContract.refresh();

        // The finish line and the lights are both drawn at the x of track position 0, at different
        // heights.
        float xForFinishLineTrackDiff = raceGameModelService.getXGap(raceGameModel, raceGameModel.getUserRaceCar().getTrackPosition(), 0);
        finishLine.setPosition(GameUtils.getXForTrackPositionDiff(xForFinishLineTrackDiff), 562, Align.bottomLeft);
        lights.setPosition(GameUtils.getXForTrackPositionDiff(xForFinishLineTrackDiff), 602, Align.bottom);
    }

    public void onBack() {
        // Passes back navigation to every car actor in raceCarActors.
        raceCarActors.stream().forEach(a -> a.onBack());
    }
}
