/*
 * Holds one saved trip between two stations, given by their short names, plus its database row id.
 * It turns each short name into a full name by finding its position in the short-name list from
 * StationData and reading the full-name list at that position. toString joins the two short names
 * with " >> ".
 */
package com.alrarix.septatrack.data;

public class Route {
	private String departure;
	private String destination; 
	/**
	 * Stays 0 after the two-argument constructor until setRouteId stores a row id, for example the
	 * one RouteDatabase.addRoute writes back.
	 */
	private int routeId;
  
	
	public Route(String departure, String destination) {
		this.departure = departure;
		this.destination = destination;
	}
	public Route(String departure, String destination, int routeId) {
		this.departure = departure;
		this.destination = destination;
		this.routeId = routeId;
	}
	public String getDeparture() {
		return departure;
	}
	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}
	public String getDepartureName() {
		return translateName(departure);
	}
	public int getRouteId() {
		return routeId;
	}
	
	public String getDestination() {
		return destination;
	}	
	
	public String getDestinationName() {
		return translateName(destination);
	}
	
	@Override
	public String toString() {
		return departure + " >> " + destination;
	}
	
	// Maps a short station name to its full name; empty if it is not listed.
	private String translateName(String name) {
		String[] shortnames = StationData.getShortNames();
		
		int i;
		for (i = 0; i < shortnames.length; i++) {
			if (shortnames[i].equals(name)) {
				break;
			}
		}	
		// If the loop found no match, i ends equal to the array length, so an unknown name yields
		// "".
		if (i == shortnames.length) return "";
		// Reads the full name at the matched index, so the full-name array must be in the same
		// order as the short-name array.
		return StationData.getFullNames()[i];
	}
}
