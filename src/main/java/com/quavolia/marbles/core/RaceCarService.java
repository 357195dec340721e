/*
 * Advances one race car by one simulation tick: it refreshes the car's AI random values, moves the
 * car along the track, and applies a corner penalty when the move carried it past the corner that
 * was ahead before the move, then updates speed from a force model. Crossing the track length
 * wraps the position and records the lap's duration in the car's lap tick list, whose size is the
 * lap count and whose sum is the total time. That list also drives blocking, the current lap time
 * and the last-lap test.
 */
package com.quavolia.marbles.core;

import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.ui.Leaderboard;
import com.quavolia.marbles.ui.LeaderboardEntry;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.beelinelibgdx.util.BeelineLogger;

public class RaceCarService {

	/**
	 * Each get() looks the instance up in SingletonService at the moment of use, not when this
	 * object is built.
	 */
	private final Supplier<RaceCarAiService> raceCarAiService = () -> {
		return SingletonService.getInstance(RaceCarAiService.class);
	};
	private final Supplier<RaceGameModelService> raceGameModelService = () -> {
		return SingletonService.getInstance(RaceGameModelService.class);
	};

	/**
	 * Movement uses the speed from the previous tick, because speed is recomputed only after the
	 * move and the corner check. isSetup only suppresses the corner log line.
	 */
	public void eachTick(RaceGameModel raceGameModel, RaceCar raceCar, boolean isSetup) {
		raceCarAiService.get().refreshAiRandomValues(raceGameModel, raceCar);
		Optional<Corner> nextCornerBeforeFunc = getNextCornerOptional(raceGameModel, raceCar);
		eachTickMoveCar(raceGameModel, raceCar);
		Optional<Corner> nextCornerAfterFunc = getNextCornerOptional(raceGameModel, raceCar);
		// A corner counts as taken when the nearest corner ahead changed or none is left ahead.
		// Example: corners at 100 and 300, and the car moves from 99.9 to 100.1. Before is 100 and
		// after is 300, so the corner at 100 is taken.
		if (nextCornerBeforeFunc.isPresent()
				&& (!nextCornerAfterFunc.isPresent() || !nextCornerBeforeFunc.get().equals(nextCornerAfterFunc.get())))
			takeCorner(raceGameModel, raceCar, nextCornerBeforeFunc.get(), isSetup);
		eachTickSetCarSpeed(raceGameModel, raceCar);
	}

	private void takeCorner(RaceGameModel raceGameModel, RaceCar raceCar, Corner nextCorner, boolean isSetup) {
		// Example: speed 42.3 into a limit of 40 gives ceil 43 minus 40, which is 3 frames over.
		// That becomes 24 off-road frames. Speeds at or below the limit leave off-road frames
		// untouched.
		int offRoadSlowDownFrames = (int) Math.round(Math.ceil(raceCar.getSpeed()) - nextCorner.getSpeedLimit());
		if (offRoadSlowDownFrames > 0)
			raceCar.setOffRoadFrames(offRoadSlowDownFrames * 8);
		if (!raceGameModel.isQualifying()) {
			// Only cars on the same lap count that are strictly ahead by less than one car length
			// qualify. Raw positions are compared, so a car just past the line does not block one
			// just before it.
			Optional<RaceCar> carAhead = raceGameModel.getRaceCars().stream().filter(c -> {
				float distFromRaceCar = c.getTrackPosition() - raceCar.getTrackPosition();
				return c.getLapTicks().size() == raceCar.getLapTicks().size()
						&& distFromRaceCar < raceCar.getRaceCarType().getLength() && distFromRaceCar > 0;
			}).sorted((c1, c2) -> {
				return Float.compare(c1.getTrackPosition() - raceCar.getTrackPosition(),
						c2.getTrackPosition() - raceCar.getTrackPosition());
			}).findFirst();
			if (carAhead.isPresent()) {
				raceCar.setBlockedByCar(carAhead.get());
			}
		}
		raceCar.setFramesAfterCornerTillAccelerate(
				raceCarAiService.get().generateFramesAfterCornerTillAccelerate(raceGameModel, raceCar));
		if (!isSetup)
			BeelineLogger.log(this.getClass().getSimpleName(), raceCar.getDriver().getName() + " corner SL: "
					+ nextCorner.getSpeedLimit() + " current speed: " + raceCar.getSpeed() + " next braking target delta: "
					+ raceCar.getGapToNextCornerBrakingTarget() + " next speed limit delta: "
					+ raceCar.getNextSpeedLimitDelta() + " frames after corner till acc: "
					+ raceCar.getFramesAfterCornerTillAccelerate());
		// Cleared after logging, so the log shows the values used for the corner just taken.
		raceCar.setGapToNextCornerBrakingTarget(null);
		raceCar.setNextSpeedLimitDelta(null);
	}

	/**
	 * Returns the nearest corner strictly ahead of the car's position, or empty once the car is
	 * past the last corner of the lap.
	 */
	Optional<Corner> getNextCornerOptional(RaceGameModel raceGameModel, RaceCar raceCar) {
		return raceGameModel.getTrack().getCorners().stream().filter(c -> {
			return c.getTrackPosition() > raceCar.getTrackPosition();
		}).sorted((c1, c2) -> {
			return Float.compare(c1.getTrackPosition() - raceCar.getTrackPosition(),
					c2.getTrackPosition() - raceCar.getTrackPosition());
		}).findFirst();
	}

	/**
	 * Past the last corner it falls back to index 0 of the track's corner list. A track with no
	 * corners makes get(0) throw.
	 */
	public Corner getNextCorner(RaceGameModel raceGameModel, RaceCar raceCar) {
		Optional<Corner> nextCorner = getNextCornerOptional(raceGameModel, raceCar);
		if (nextCorner.isPresent()) {
			return nextCorner.get();
		}
		return raceGameModel.getTrack().getCorners().get(0);
	}

	private void eachTickSetCarSpeed(RaceGameModel raceGameModel, RaceCar raceCar) {
		raceCar.setAcceleration(getAccelerationForce(raceCar));
		float newSpeed = raceCar.getSpeed() + raceCar.getAcceleration();
		// Drag is max(0.01, 0.005 * newSpeed^0.9), and the result is clamped at 0. Example: speed
		// 50 with acceleration 0.2 gives 50.2. The drag is about 0.17, so the new speed is about
		// 50.03.
		raceCar.setSpeed(Float.max(0f, newSpeed - Float.max(0.01f,
				0.005f * (float) Math.pow(Float.max(0, newSpeed), 0.9f))));
	}

	private void eachTickMoveCar(RaceGameModel raceGameModel, RaceCar rcar) {
		// Example: speed 72 gives 72000 / 216000, which is about 0.333 track units this tick.
		float movement = (((rcar.getSpeed() * 1000) / 60) / 60) / 60;
		float newPosition = rcar.getTrackPosition() + movement;
		if (newPosition >= raceGameModel.getTrack().getLength()) {
			lapComplete(rcar, newPosition, movement, raceGameModel);
		} else {
			rcar.setTrackPosition(newPosition);
		}
		if (rcar.getOffRoadFrames() > 0) {
			// A nearly stopped car drops its remaining off-road frames at once instead of counting
			// them down.
			if (rcar.getSpeed() < 0.5f) {
				rcar.setOffRoadFrames(0);
			} else {
				rcar.setOffRoadFrames(rcar.getOffRoadFrames() - 1);
			}
		}
	}

	private void lapComplete(RaceCar raceCar, float newPosition, float movement, RaceGameModel raceGameModel) {
		// The overshoot past the line becomes the start position of the new lap.
		float trackDeficit = newPosition - raceGameModel.getTrack().getLength();
		raceCar.setTrackPosition(trackDeficit);
		// A crossing flagged to be ignored records no lap, fires no events and does not touch the
		// race-over state.
		if (raceCar.isShouldIgnoreNextLap()) {
			raceCar.setShouldIgnoreNextLap(false);
		} else {
			List<Float> lapTicks = raceCar.getLapTicks();
			if (!raceCar.isRaceOver()) {
				// The overshoot's share of this tick's movement is the part of the tick past the
				// line. Example: ticks 1000, movement 0.3 and overshoot 0.1 give 999.67. With
				// earlier laps summing to 600, the entry becomes 399.67.
				float lineCrossedFrame = raceGameModel.getTicks() - (trackDeficit / movement);
				// Earlier entries are subtracted so each entry is one lap's duration, not a
				// cumulative time.
				if (!lapTicks.isEmpty()) {
					lineCrossedFrame = (float) (lineCrossedFrame - lapTicks.stream().mapToDouble(Float::floatValue).sum());
				}
				lapTicks.add(lineCrossedFrame);
				BeelineLogger.log(this.getClass().getSimpleName(), raceCar.getDriver().getName() + ", Lap "
						+ lapTicks.size() + " (" + GameUtils.renderTime(lineCrossedFrame) + ")");
			}
			// Without a qualifying leaderboard, two entries end the session. With one, the
			// configured lap count ends it. Practice never ends here.
			boolean isLastLap = (raceGameModel.getMode() != RaceGameModel.Mode.PRACTICE) && (((raceGameModel
					.getQualifyingLeaderboard() == null && lapTicks.size() == 2)
					|| (raceGameModel.getQualifyingLeaderboard() != null
							&& lapTicks.size() == raceGameModel.getRaceSettings().getLaps())));
			// The first car to finish flips the model's flag. Every other car is marked finished
			// at its next line crossing and then records no more laps.
			if (!raceGameModel.isRaceOver() && isLastLap) {
				raceGameModel.setRaceOver(true);
			}
			if (raceGameModel.isRaceOver()) {
				raceCar.setRaceOver(true);
			}
			raceCar.setRandomisedDriverSkillOffset(null);
			raceGameModel.getRaceEventListeners().stream().forEach(rel -> rel.onLapCompleted(raceCar));
		}
	}

	float getAccelerationForce(RaceCar car) {
		// Off-road overrides both braking and acceleration.
		if (car.getOffRoadFrames() > 0)
			return Constants.SPIN_FORCE;
		if (car.getForce() < 0) {
			// Example: force -1, team braking 75 and attribute 25 give -1 * 0.15 * 2 * 2, which is
			// -0.6.
			return car.getForce() * 0.15f * ((car.getTeam().getBraking() / 75f) + 1)
					* ((car.getRaceCarType().getBreakingAttribute() / 25.0f) + 1);
		}
		// acceleration coefficient follows a cosine curve over the speed range up to 80
		double speedOffset = Math.min(1f, car.getSpeed() / 80f) * 2.5132741603225375;
		// Worked values: speed 0 gives a coefficient of about 0.65, speed 40 gives 1, and speed 80
		// or more gives about 0.65 again.
		float coeff = (float) ((Math.cos(speedOffset + 1.8849556670552816 + Math.PI) + 1) / 2);
		float raceForce = coeff * car.getForce() * 0.15f * ((car.getTeam().getSpeed() / 75f) + 1)
				* ((car.getRaceCarType().getSpeedAttribute() / 25.0f) + 1);
		// Being blocked halves the force. The block is dropped here once the blocker is behind or
		// more than one car length ahead, and this tick still pays the halving.
		if (car.getBlockedByCar() != null) {
			raceForce /= 2;
			float gapToBlockedByCar = car.getBlockedByCar().getTrackPosition() - car.getTrackPosition();
			if (gapToBlockedByCar < 0 || gapToBlockedByCar > car.getRaceCarType().getLength()) {
				car.setBlockedByCar(null);
			}
		}
		return raceForce;
	}

	/**
	 * Example: 1000 model ticks minus recorded laps of 400 and 380 gives 220 ticks into the
	 * current lap.
	 */
	public float getCurrentLapTicks(RaceGameModel raceGameModel, RaceCar raceCar) {
		return (float) (raceGameModel.getTicks()
				- raceCar.getLapTicks().stream().mapToDouble(Float::floatValue).sum());
	}

	/**
	 * Returns the 1-based index of the car in the leaderboard. A car that is not listed gets the
	 * entry count plus one.
	 */
	public int getCurrentPosition(RaceCar raceCar, Leaderboard leaderboard) {
		List<LeaderboardEntry> leaderboardEntries = leaderboard.getLeaderboardEntries();
		int position = 0;
		while (position < leaderboardEntries.size()) {
			if (raceCar.equals(leaderboardEntries.get(position).getRaceCar())) {
				break;
			}
			position++;
		}
		return position + 1;
	}

}
