/*
 * Holds past season results for each series, keyed by the Series instance; as Series defines no
 * equals or hashCode, keys match by identity.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SeriesResults implements Serializable {

	private static final long serialVersionUID = -61199038569196018L;
	private final Map<Series, List<SeasonResults>> seriesResultsMap = Maps.newHashMap();
	
	
	public Map<Series, List<SeasonResults>> getSeriesResultsMap(){
		return seriesResultsMap;
	}
	
	
}
