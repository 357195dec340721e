/*
 * Describes one track as a name, an integer length and an ordered list of Corner entries held by
 * reference, so Tracks can place the same Track object in several series lists.
 */
package com.quavolia.marbles.core;

import java.io.Serializable;
import java.util.List;

import org.beelinelibgdx.actors.VisibleModel;

public class Track implements Serializable, VisibleModel{


	private static final long serialVersionUID = -4436239097315828660L;
	private String name;
	private int length;
	private List<Corner> corners;


	public Track(String name, int length, List<Corner> corners){
		this.name = name;
		this.length = length;
		this.corners = corners;

	}

	public String getName(){
		return name;
	}

	public List<Corner> getCorners() {
		return corners;
	}
	
	public int getLength(){
		return length;
	}

	@Override
	public boolean shouldRemoveFromScreen() {
		return false;
	}
}
