package com.alrarix.septatrack.data;

public class ApiConfig {

	/**
	 * Plain HTTP base for NextToArrive calls. It is not final, so it can be reassigned.
	 */
	public static String BASE_URL = "http://www3.septa.org/hackathon/NextToArrive/";
}
