package com.alrarix.septatrack.data;

public class ApiConfig {

	/**
	 * Plain HTTP base for NextToArrive calls. It is not final, so it can be reassigned.
	 */
	public static String BASE_URL = "http://www3.septa.org/hackathon/NextToArrive/";

	/**
	 * TransitView base for a bus route's vehicles; the route number is appended.
	 */
	public static String TRANSITVIEW_URL = "http://www3.septa.org/beta/TransitView/";

	/**
	 * Base of the route line KML files; the route number and ".kml" are appended.
	 */
	public static String KML_URL = "http://www3.septa.org/transitview/kml/";
}
