/*
 * Stores two Driver lists for one track, a qualifying list and a race list, each starting as an
 * empty mutable list.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class TrackResults implements Serializable {

	private static final long serialVersionUID = 5144562578228271436L;
	/**
	 * The setters replace the list reference rather than copying, so a caller that keeps and edits
	 * the list it passed in changes these results too.
	 */
	private List<Driver> qualifyingResults = Lists.newArrayList();
	private List<Driver> raceResults = Lists.newArrayList();
	
	public List<Driver> getRaceResults() {
		return raceResults;
	}
	public void setRaceResults(List<Driver> raceResults) {
		this.raceResults = raceResults;
	}
	public List<Driver> getQualifyingResults() {
		return qualifyingResults;
	}
	public void setQualifyingResults(List<Driver> qualifyingResults) {
		this.qualifyingResults = qualifyingResults;
	}
}
