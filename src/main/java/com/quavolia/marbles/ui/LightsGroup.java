/*
 * Builds a start-light gantry: a black bordered panel on a stand, a dark inner panel and a row of
 * light actors. It then queues scene2d actions that turn the lights red one by one. At the model's
 * green light time the lights turn black and the race is marked running. The constructor lays
 * everything out and starts the sequence itself, so the actions run from the first frame the group
 * is acted.
 */
package com.quavolia.marbles.ui;

import static com.badlogic.gdx.graphics.Color.BLACK;
import static com.badlogic.gdx.graphics.Color.DARK_GRAY;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.quavolia.marbles.ui.GameAssets.RED;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel;

import java.util.List;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineNinePatch;

class LightsGroup extends BeelineGroup {

    /**
     * Kept in creation order, because startSequence uses each light's index here to stagger its
     * red delay.
     */
    private final List<BeelineActor> lights = Lists.newArrayList();
    private RaceGroup raceGroup;
    private RaceGameModel raceGameModel;

    public LightsGroup(GameAssets assets, RaceGroup raceGroup, RaceGameModel raceGameModel) {
        this.raceGroup = raceGroup;
        this.raceGameModel = raceGameModel;
        
        BeelineNinePatch panel = new BeelineNinePatch(assets.getButtonBorderActorStyle(), 300, 90);
        panel.setPosition(0, 100);
        panel.setColor(BLACK);
        addActor(panel);
        
        // The height covers the stand below the panel plus the panel, 100 + 90 = 190, and the
        // width is the panel's 300.
        setSize(panel.getWidth(), panel.getY() + panel.getHeight()); 
        
        // The stand is 20 wide and as tall as the panel's y offset, so it fills the 100 units
        // under the panel, centred horizontally.
        BeelineActor stand = new BeelineActor(assets.createSprite(() -> "square"), 20, panel.getY());
        stand.setPosition(panel.getWidth() / 2, 0, Align.bottom);
        stand.setColor(BLACK);
        addActor(stand);
        
        // Inset by 8 on every side, giving 284 by 74 inside the 300 by 90 panel.
        BeelineActor innerPanel = new BeelineActor(assets.createSprite(() -> "square"), panel.getWidth() - 16, panel.getHeight() - 16);
        innerPanel.setPosition(panel.getX() + 8, panel.getY() + 8);
        innerPanel.setColor(DARK_GRAY);
        addActor(innerPanel);
        
        for (int i = 0; i < Constants.NUMBER_OF_LIGHTS; i++) {
            BeelineActor light = new BeelineActor(assets.createSprite(() -> "driverNumber"), 55, 55);
            // Each light is 55 wide with a 4 gap, so its left edge is 59*i + 4 (4, 63, 122, ...),
            // vertically centred on the panel at y 145.
            light.setPosition(((light.getWidth() + 4) * i) + 4, panel.getY() + panel.getHeight() / 2, Align.left);
            light.setColor(BLACK);
            addActor(light);
            lights.add(light);
        }
        
        startSequence();
    }

    public void startSequence() {
        // lights turn red one after another, then all go dark at the green light time and the race starts
        lights.stream().forEach(lightRef -> {
            RunnableAction ras = new RunnableAction();
            ras.setRunnable(() -> {
                raceGameModel.setRunning(true);
                raceGroup.onRaceRunning();
            });
            // Two branches run in parallel for each light. The first waits (index + 1) gaps and
            // then turns the light red, so with a gap of 1 the third light turns red at 3. The
            // second waits the shared green light time, turns the light black and runs the start
            // runnable.
            lightRef.addAction(parallel(sequence(delay((lights.indexOf(lightRef) + 1) * Constants.LIGHT_DELAY_GAP), 
                            color(RED)), 
                    sequence(delay(raceGameModel.getGreenLightTime()),
                            color(BLACK), 
                            ras)));
        });
        
    }
}
