/*
 * Panel for one driver: name as title, number badge, points, standings position and skill, each
 * looked up from the career service for the driver's own series and team. Construct it once, then
 * call setDriver to fill or replace its contents; getDriver returns null until the first call.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.CareerGameModelService;
import com.quavolia.marbles.core.Driver;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Team;
import com.quavolia.marbles.utils.GameUtils;

import org.beelinelibgdx.actors.BeelineGroup;

public class DriverSummaryGroup extends AbstractSummaryGroup {

    private Driver driver;

    private CareerGameModelService careerGameModelService = SingletonService.getInstance(CareerGameModelService.class);

    /**
     * Holds every per-driver actor, so setDriver can drop them all with one clear while the panel
     * frame and title stay.
     */
    private BeelineGroup contentsGroup = new BeelineGroup();

    private GameAssets assets;

    private CareerGameModel careerGameModel;

    public DriverSummaryGroup(GameAssets assets, CareerGameModel careerGameModel) {
        // A 1000 by 392 panel; rows use 32 px margins, so each attribute row is 1000 - 64 = 936
        // wide.
        super(assets, 1000, 392);
        this.assets = assets;
        this.careerGameModel = careerGameModel;
        addActor(contentsGroup);
    }

    public void setDriver(Driver driver) {
        Series series = careerGameModelService.getSeriesForDriver(careerGameModel, driver);
        Team team = careerGameModelService.getCurrentTeamForDriver(careerGameModel, driver);

        this.driver = driver;

        setTitle(driver.getName());
        // Yellow marks the human driver; any other driver resets the title to white, which matters
        // when the panel is reused.
        getTitleLabel().setColor(driver.equals(careerGameModel.getHumanDriver()) ? GameAssets.YELLOW : Color.WHITE);

        // Removes the previous driver's actors, so repeated calls replace the contents instead of
        // stacking them.
        contentsGroup.clear();

        DriverNumber number = new DriverNumber(assets, team, driver);
        number.setPosition(32f, getHeight() - 32f, Align.topLeft);
        contentsGroup.addActor(number);

        AttributeActor points = new AttributeActor(assets, new Attribute("Points", careerGameModelService.getPointsForDriver(careerGameModel, series, driver)), false, false, getWidth() - 64f);
        points.setPosition(32f, 64f, Align.bottomLeft);
        contentsGroup.addActor(points);

        int position = careerGameModelService.getStandingsPositionForDriver(careerGameModel, series, driver);
        // The position is shown through GameUtils.renderPosition rather than as the bare number.
        AttributeActor standingsPosition = new AttributeActor(assets, new Attribute("Position", position), false, false, getWidth() - 64f) {
            @Override
            protected String renderValue() {
                return GameUtils.renderPosition(position);
            }
        };
        // Rows stack upward from y = 64: points, then position, then skill, each 32 px above the
        // row below.
        standingsPosition.setPosition(points.getX(), points.getY() + points.getHeight() + 32, Align.bottomLeft);
        contentsGroup.addActor(standingsPosition);

        AttributeActor skill = new AttributeActor(assets, new Attribute("Skill", driver.getSkill()), false, true, getWidth() - 64f);
        skill.setPosition(points.getX(), standingsPosition.getY() + standingsPosition.getHeight() + 32, Align.bottomLeft);
        contentsGroup.addActor(skill);
    }

    public Driver getDriver() {
        return driver;
    }
}
