/*
 * Plays engine noise for one race car by blending seven looping samples, each owning a band of
 * speed measured as a fraction of 90. act reads the car's speed and sets every loop's volume, and
 * dispose frees the samples. Volumes change only when act runs, so it belongs in the per-frame
 * update.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;

class EngineSound {

    private GameAssets assets;

    private RaceGameModel raceGameModel;

    private RaceCar raceCar;

    private EngineSoundRange sound1;

    private EngineSoundRange sound2;

    private EngineSoundRange sound3;

    private EngineSoundRange sound4;

    private EngineSoundRange sound5;

    private EngineSoundRange sound6;

    private EngineSoundRange sound7;

    public EngineSound(GameAssets assets, RaceGameModel raceGameModel, RaceCar raceCar) {
        this.assets = assets;
        this.raceGameModel = raceGameModel;
        this.raceCar = raceCar;
        // Every sample starts looping here, until dispose. refresh only changes volumes. Sound 1's
        // band is centred on 0, so a stopped car gets it at full volume.
        sound1 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart1.mp3")), -0.1f, 0.1f);
        sound2 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart2.mp3")), 0f, 0.2f);
        sound3 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart3.mp3")), 0.1f, 0.3f);
        sound4 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart4.mp3")), 0.2f, 0.4f);
        sound5 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart5.mp3")), 0.3f, 0.6f);
        sound6 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart6.mp3")), 0.45f, 0.8f);
        sound7 = new EngineSoundRange(Gdx.audio.newSound(Gdx.files.internal("sound/kart7.mp3")), 0.65f, 1.0f);
    }

    public void act(float delta) {
        // E.g. speed 45 gives 0.5; neighbouring bands overlap, so two or more samples can be heard
        // at once. Above speed 90 the value passes 1.0, the top of the last band, and every loop
        // is set to volume 0.
        float speedPercentage = raceCar.getSpeed() / 90f;
        sound1.refresh(speedPercentage);
        sound2.refresh(speedPercentage);
        sound3.refresh(speedPercentage);
        sound4.refresh(speedPercentage);
        sound5.refresh(speedPercentage);
        sound6.refresh(speedPercentage);
        sound7.refresh(speedPercentage);
    }

    /**
     * Stops the seven loops and frees their samples, for when the race is left or replaced.
     */
    public void dispose() {
        sound1.sound.dispose();
        sound2.sound.dispose();
        sound3.sound.dispose();
        sound4.sound.dispose();
        sound5.sound.dispose();
        sound6.sound.dispose();
        sound7.sound.dispose();
    }

    private class EngineSoundRange {
        private Sound sound;
        private float minFactor;
        private float maxFactor;
        /**
         * Instance id returned by loop(), which setVolume needs to reach this playing instance.
         */
        private final long id;

        private EngineSoundRange(Sound sound, float minFactor, float maxFactor) {
            this.sound = sound;
            this.minFactor = minFactor;
            this.maxFactor = maxFactor;
            id = sound.loop();
        }

        private void refresh(float speedPercentage) {
            float volume = 0f;
            if (speedPercentage < minFactor) {
                volume = 0f;
            } else if (speedPercentage >= minFactor && speedPercentage <= maxFactor) {
                // Triangle over the band: 0 at its ends, 1 at its middle. For sound5 (0.3 to 0.6)
                // at 0.5, percentage is 0.667 and volume is 1 - 0.333 = 0.667.
                float percentage = (speedPercentage - minFactor) / (maxFactor - minFactor);
                if (percentage <= 0.5f) {
                    volume = percentage * 2f;
                } else {
                    volume = 1f - (percentage - 0.5f) * 2f;
                }
            } else {
                volume = 0f;
            }
            // The square root lifts quiet values, so 0.667 plays at about 0.82; with the sound
            // preference off, each loop keeps running at volume 0.
            sound.setVolume(id, assets.getPreferences().getBoolean("sound") ? (float) Math.sqrt(volume) : 0f);
        }
    }
}
