/*
 * Main menu screen: shows the version and logo, a column of mode buttons and a touchable link
 * panel. It also builds the chains of selector screens that the modes walk through. Each chain is
 * a nest of anonymous subclasses whose callbacks capture the earlier choices (mode, series, team,
 * track) and swap in the next screen content. A chain ends in a race model or a season home
 * screen. Race models come from the shared RaceGameModelService instance.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Team;
import com.quavolia.marbles.core.Track;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineLabel;
import org.beelinelibgdx.exception.BeelineLoadFailureException;
import org.beelinelibgdx.exception.BeelineLoadFileNotFoundException;

public class MenuContent extends AbstractRaceScreenContent {

    public static final int BUTTON_GAP = 125;
    
    /**
     * Looked up once from SingletonService when the menu is built; both race chains generate their
     * models through it.
     */
    private RaceGameModelService raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);
    private RaceGame game;
    private GameScreen screen;
    private GameAssets assets;

    public MenuContent(RaceGame game, GameAssets assets, GameScreen screen) {
        super(assets, screen);
        this.game = game;
        this.screen = screen;
        getBack().setColor(GameAssets.LIGHT_BLUE);
        this.assets = assets;

        // The version text comes from the platform utilities, prefixed with v, and is pinned 8 in
        // from the top-left corner.
        BeelineLabel version = new BeelineLabel("v" + game.getPlatformUtils().getVersionName(), assets.getSkin());
        version.setPosition(8, getHeight() - 8 , Align.topLeft);
        addActor(version);
        
        BeelineActor logo = new BeelineActor(assets.createSprite(() -> "logo"), 400, 400);
        logo.setPosition(getWidth() / 2, getHeight() - 80, Align.top);
        addActor(logo);
        
        GameButton singleRaceButton = new GameButton(assets, "Single Race") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                // Single Race runs the selector chain in qualifying mode; the practice button
                // further down runs the same chain in practice mode.
                setupModeScreens(RaceGameModel.Mode.QUALIFYING);
            }
        };
        singleRaceButton.setWidth(RaceGame.getWidth() / 2);
        // Top of the column, centred horizontally 120 above the screen's vertical middle. Each
        // later button is centred 125 below the bottom edge of the one above, because getY returns
        // the bottom edge after centred positioning.
        singleRaceButton.setPosition(RaceGame.getWidth() / 2, RaceGame.getHeight() / 2 + 120, Align.center);
        addActor(singleRaceButton);

        GameButton singleSeasonButton = new GameButton(assets, "Single Season") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                try {
                    // A successful load means a saved season exists, so the player is asked
                    // whether to start fresh or resume. This popup's own two buttons replace
                    // OkPopup's single Ok button.
                    CareerGameModel existingCareerGameModel = (CareerGameModel) game.loadObject("season1");
                    showPopup(new OkPopup(assets, MenuContent.this, "Load existing season?",
                            "You have an existing season in progress, would you like to begin a new season or resume your existing season?") {
                        @Override
                        protected List<Actor> getButtons(GameAssets assets) {
                            return Lists.newArrayList( new GameButton(assets, 1000, 200, "New Season") {
                                @Override
                                public void onTouchUp() {
                                    super.onTouchUp();
                                   // Nothing in this handler deletes the loaded save.
                                   setupSingleSeasonScreens();
                                }
                            }, new GameButton(assets, 1000, 200, "Load Existing") {
                                @Override
                                public void onTouchUp() {
                                    super.onTouchUp();
                                    // Resumes with the deserialised model captured by the load
                                    // above.
                                    screen.setScreenContent(new CareerHomeContent(game, assets, screen, existingCareerGameModel));
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // A save that can't be read or deserialised is logged, and a new season is set
                    // up; its first race overwrites the bad save.
                    e.printStackTrace();
                    setupSingleSeasonScreens();
                } catch (ClassNotFoundException e) {
                    // Class and Beeline load failures are handled like the unreadable save above:
                    // they are logged, then a new season is set up.
                    e.printStackTrace();
                    setupSingleSeasonScreens();
                } catch (BeelineLoadFailureException e) {
                    e.printStackTrace();
                    setupSingleSeasonScreens();
                } catch (BeelineLoadFileNotFoundException e) {
                    // A missing save is not logged, unlike the other failures; setup starts
                    // directly.
                    setupSingleSeasonScreens();
                }
                
            }
        };
        singleSeasonButton.setWidth(RaceGame.getWidth() / 2);
        singleSeasonButton.setPosition(RaceGame.getWidth() / 2, singleRaceButton.getY() - BUTTON_GAP, Align.center);
        addActor(singleSeasonButton);

        GameButton careerButton = new GameButton(assets, "Start Career") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                MenuContent.this.showPopup(new OkPopup(assets, MenuContent.this, "Coming Soon!",
                        "This feature is not yet present in the Alpha version of the game, but is planned for a future version."));
            }
        };
        careerButton.setWidth(RaceGame.getWidth() / 2);
        careerButton.setPosition(RaceGame.getWidth() / 2, singleSeasonButton.getY() - BUTTON_GAP, Align.center);
        // Disabled after creation, but it still takes its slot, so the practice button below is
        // placed relative to it.
        careerButton.setDisabled(true);
        addActor(careerButton);

        GameButton practiceButton = new GameButton(assets, "Practice Track") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                setupModeScreens(RaceGameModel.Mode.PRACTICE);
            }
        };
        practiceButton.setWidth(RaceGame.getWidth() / 2);
        practiceButton.setPosition(RaceGame.getWidth() / 2, careerButton.getY() - BUTTON_GAP, Align.center);
        addActor(practiceButton);
        
        // Translucent 700 by 200 panel in the top-right corner. Touching it asks the platform
        // utilities to open the page named by the two arguments.
        BeelineActor fb = new BeelineActor(assets.createSprite(() -> "square"), 700, 200) {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                game.getPlatformUtils().openFB("000000000000000", "examplepage");
            }
        };
       
        fb.setPosition(RaceGame.getWidth(), RaceGame.getHeight(), Align.topRight);
        fb.getColor().a = .5f;
        addActor(fb);
        
        BeelineActor hashTag = new BeelineActor(assets.createSprite(() -> "fb"), 655, 122);
        // Touch is disabled so that touches on this image reach the panel underneath, which it is
        // centred over.
        hashTag.setTouchable(Touchable.disabled);
        hashTag.setPosition(fb.getX() + fb.getWidth() / 2, fb.getY() + fb.getHeight() / 2, Align.center);
        addActor(hashTag);

    }

    /**
     * Walks series, then team, then track selection, with each screen built inside the previous
     * one's callback so the choices stay captured. Practice skips the settings screen and
     * generates at once, with the first difficulty level and a lap count of one million.
     * Qualifying shows race settings first. Both modes use the team's first driver and a new
     * unseeded Random.
     */
    public void setupModeScreens(RaceGameModel.Mode mode) {
        SeriesSelectorContent seriesSelectorContent = new SeriesSelectorContent(game, assets, screen) {
            @Override
            void onSelected(Series series) {
                TeamSelectorContent teamSelectorContent = new TeamSelectorContent(game, assets, screen, series) {
                    @Override
                    void onSelected(Team team) {
                        TrackSelectorContent trackSelectorContent = new TrackSelectorContent(game, assets, screen, series) {
                            @Override
                            void onSelected(Track track) {
                                
                                if (mode == RaceGameModel.Mode.PRACTICE) {
                                    RaceSettings raceSettings = new RaceSettings();
                                    raceSettings.setDifficultyLevel(DifficultyLevel.LEVELS.get(0));
                                    raceSettings.setLaps(1000000);
                                    RaceGameModel raceGameModel = raceGameModelService.generate(new Random(), mode, track, series, team.getDriver1(), raceSettings);
                                    screen.setRaceContent(raceGameModel);
                                } else {
                                    RaceSettingsContent raceSettingsContent = new RaceSettingsContent(game, assets, screen, series) {
                                        @Override
                                        void onContinue(RaceSettings raceSettings) {
                                           RaceGameModel raceGameModel = raceGameModelService.generate(new Random(), mode, track, series, team.getDriver1(), raceSettings);
                                           screen.setRaceContent(raceGameModel);
                                        }
                                    };
                                    screen.setScreenContent(raceSettingsContent);
                                }
                            }
                        };
                        screen.setScreenContent(trackSelectorContent);
                    }
                }; 
                screen.setScreenContent(teamSelectorContent);
            }
        };
        screen.setScreenContent(seriesSelectorContent);
    }
    
    /**
     * Same series and team steps, then race settings, but the result is a new CareerGameModel
     * built over Series.getAllSeries(). The series chosen here only scopes the team and settings
     * screens.
     */
    public void setupSingleSeasonScreens() {
        SeriesSelectorContent seriesSelectorContent = new SeriesSelectorContent(game, assets, screen) {
            @Override
            void onSelected(Series series) {
                TeamSelectorContent teamSelectorContent = new TeamSelectorContent(game, assets, screen, series) {
                    @Override
                    void onSelected(Team team) {
                        RaceSettingsContent raceSettingsContent = new RaceSettingsContent(game, assets, screen, series) {
                            @Override
                            void onContinue(RaceSettings raceSettings) {
                                // The season is shown through CareerHomeContent, the same screen a
                                // loaded season resumes into.
                                CareerGameModel careerGameModel = new CareerGameModel(new Random(), true, raceSettings, Series.getAllSeries(), team.getDriver1());
                                CareerHomeContent careerHomeContent = new CareerHomeContent(game, assets, screen, careerGameModel);
                                screen.setScreenContent(careerHomeContent);
                            }
                        };
                        screen.setScreenContent(raceSettingsContent);
                    }
                }; 
                screen.setScreenContent(teamSelectorContent);
            }
        };
        screen.setScreenContent(seriesSelectorContent);
    }

}
