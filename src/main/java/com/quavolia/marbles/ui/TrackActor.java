/*
 * Track card showing only the track's name on its button, with no attribute bars.
 */
package com.quavolia.marbles.ui;

import com.google.common.collect.Lists;
import com.quavolia.marbles.core.Track;

class TrackActor extends SelectorModelActor<Track> {
    public TrackActor(GameAssets gameAssets, Track track) {
        super(gameAssets, track, track.getName(), Lists.newArrayList());
    }
}
