package com.quavolia.marbles.core;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

/**
 * One season's results keyed by track, in the order they were recorded. It starts empty, and a
 * later entry replaces an earlier one for the same track.
 */
public class SeasonResults implements Serializable {

	private static final long serialVersionUID = 906665289891874919L;

	private final Map<Track, TrackResults> trackResults;

	public SeasonResults() {
		this.trackResults = Maps.newLinkedHashMap();
	}

	public Map<Track, TrackResults> getTrackResults() {
		return trackResults;
	}

}
