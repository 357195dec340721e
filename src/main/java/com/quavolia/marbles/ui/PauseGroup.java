/*
 * Pause popup with a sound on/off toggle and a Resume button that closes it.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.RaceGameModel;

import java.util.List;

class PauseGroup extends AbstractPopup {

    private final GameButton soundToggle;

    private GameAssets assets;

    public PauseGroup(GameAssets assets, RaceContent content, RaceGameModel raceGameModel) {
        // 400 smaller than the race content in each dimension.
        super(assets, content, content.getWidth() - 400, content.getHeight() - 400, "Paused");
        soundToggle = new GameButton(assets, 800, 200, "S") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                // Reads the current setting (on when unset), stores its opposite and flushes so
                // the choice persists, then relabels the button.
                boolean sound = assets.getPreferences().getBoolean("sound", true);
                assets.getPreferences().putBoolean("sound", !sound);
                assets.getPreferences().flush();
                refreshButtons();
            }
        };
        
        // Must be set before refreshButtons below, which reads this field rather than the
        // constructor parameter.
        this.assets = assets;
        
        soundToggle.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(soundToggle);
        refreshButtons();
    }

    public void refreshButtons() {
        // The label follows the stored preference, using the same true default as the toggle.
        soundToggle.setText (assets.getPreferences().getBoolean("sound", true) ? "Sound on" : "Sound off");
    }
    
    @Override
    protected List<Actor> getButtons(GameAssets assets) {
        return Lists.newArrayList(new GameButton(assets, 500, 150, "Resume") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                
                PauseGroup.this.close();
                
            }
        });
    }

}
