/*
 * Panel, sized 1000 by 800 through its superclass, that summarises one team within a career. The
 * constructor only adds an empty contents group. setTeam sets the title and refills the group with
 * a preview car, the team's points in its first driver's series, and Braking and Speed bars
 * stacked above the points. getTeam returns the last team set, or null before the first setTeam
 * call.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.CareerGameModelService;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Team;

import org.beelinelibgdx.actors.BeelineGroup;

public class TeamSummaryGroup extends AbstractSummaryGroup {
    private CareerGameModelService careerGameModelService = SingletonService.getInstance(CareerGameModelService.class);

    private BeelineGroup contentsGroup;
    private Team team;
    private GameAssets gameAssets;
    private CareerGameModel careerGameModel;

    public TeamSummaryGroup(GameAssets gameAssets, CareerGameModel careerGameModel) {
        super(gameAssets, 1000, 800);
        contentsGroup = new BeelineGroup();
        this.gameAssets = gameAssets;
        this.careerGameModel = careerGameModel;

        addActor(contentsGroup);
    }

    public void setTeam(Team team) {
        this.team = team;

        setTitle("Team " + team.getName());
        // Clears the previous team's actors, so repeated calls replace the content instead of
        // stacking it.
        contentsGroup.clear();

        // The series comes from driver 1 through the career model, and it sets both the preview
        // car type and the series the points are counted in.
        Series series = careerGameModelService.getSeriesForDriver(careerGameModel, team.getDriver1());
        RaceCar modelCar = new RaceCar(series.getRaceCarType(), team, team.getDriver1());
        RaceCarActor modelCarActor = new RaceCarActor(gameAssets, null, modelCar);
        modelCarActor.getDriverNumber().setVisible(false);
        modelCarActor.setPosition(getWidth()/2, getHeight()-200, Align.top);
        modelCarActor.setTouchable(Touchable.disabled);
        contentsGroup.addActor(modelCarActor);

        // Points are those CareerGameModelService gives this team within that series; the bar
        // spans the panel width minus 64.
        AttributeActor aa = new AttributeActor(gameAssets, new Attribute("Points", careerGameModelService.getPointsForTeam(careerGameModel, series, team)), false, false, getWidth() - 64);
        aa.setPosition(32, 208, Align.bottomLeft);
        contentsGroup.addActor(aa);

        AttributeActor brakingActor = new AttributeActor(gameAssets, new Attribute("Braking", team.getBraking()), false, true, getWidth() - 64);
        // Each bar sits 32 units above the top of the one below, starting from the points bar at y
        // 208.
        brakingActor.setPosition(aa.getX(), aa.getY() + aa.getHeight() + 32, Align.bottomLeft);
        contentsGroup.addActor(brakingActor);

        AttributeActor speedActor = new AttributeActor(gameAssets, new Attribute("Speed", team.getSpeed()), false, true, getWidth() - 64);
        speedActor.setPosition(brakingActor.getX(), brakingActor.getY() + brakingActor.getHeight() + 32, Align.bottomLeft);
        contentsGroup.addActor(speedActor);
    }

    public Team getTeam() {
        return team;
    }
}
