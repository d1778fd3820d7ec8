package com.alrarix.septatrack.data;

/**
 * The bus routes: each route's number and its two ends. A row of the route list reads
 * "number: one end - other end".
 */
public class BusRouteData {

	private static final String[][] ROUTES = {
		{"1", "Parx Casino", "54th-City"}, {"3", "Cottman-Bustleton", "33rd-Cecil B Moore"},
		{"4", "Fern Rock TC", "Broad-Pattison"}, {"5", "Frankford TC", "Front-Market"},
		{"6", "Cheltenham-Ogontz", "Olney TC"}, {"7", "Pier 70", "33rd-Dauphin"},
		{"8", "Frankford TC", "Olney TC"}, {"9", "Andorra", "4th-Walnut"},
		{"12", "50th-Woodland", "Columbus Commons"}, {"14", "Neshaminy Mall", "Frankford TC"},
		{"16", "Cheltenham-Ogontz", "City Hall"}, {"17", "20th-Johnston", "Front-Market"},
		{"18", "Cedarbrook Plaza", "Fox Chase"}, {"19", "Torresdale-Cottman", "Frankford TC"},
		{"20", "Franklin Mills", "Frankford TC"}, {"21", "69th Street TC", "Penn's Landing"},
		{"22", "Warminster", "Olney TC"}, {"23", "Chestnut Hill", "11th-Market"},
		{"24", "Rockledge", "Frankford TC"}, {"25", "Frankford TC", "Columbus Commons"},
		{"26", "Frankford TC", "Germantown"}, {"27", "Plymouth Meeting Mall", "Broad-Carpenter"},
		{"28", "Torresdale-Cottman", "Fern Rock TC"}, {"29", "Pier 70", "33rd-Tasker"},
		{"30", "69th Street TC", "30th Street Station"}, {"31", "76th-City", "2nd-Market"},
		{"33", "Penn's Landing", "23rd-Venango"}, {"37", "Chester TC", "Snyder"},
		{"38", "Wissahickon TC", "5th-Market"}, {"42", "Wycombe", "Penn's Landing"},
		{"43", "50th-Parkside", "Richmond-Cumberland"}, {"44", "Ardmore", "5th-Market"},
		{"47", "Whitman Plaza", "5th-Godfrey"}, {"48", "Art Museum", "Front-Market"},
		{"52", "Wynnefield-Parkside", "49th-Woodland"}, {"54", "Richmond-Cumberland", "33rd-Dauphin"},
		{"56", "Bakers Centre", "Torresdale-Cottman"}, {"57", "Fern Rock TC", "Whitman Plaza"},
		{"58", "Neshaminy Mall", "Frankford TC"}, {"59", "Bells Corner", "Arrott TC"},
		{"60", "Richmond-Westmoreland", "35th-Allegheny"}, {"61", "Manayunk", "9th-Arch"},
		{"64", "50th-Parkside", "Pier 70"}, {"65", "Germantown-Chelten", "69th Street TC"},
		{"66", "Frankford TC", "Frankford-Knights"}, {"70", "Torresdale-Cottman", "Fern Rock TC"},
		{"73", "Bridge-Pratt", "Richmond-Westmoreland"}, {"75", "Wyoming-Germantown", "Arrott TC"},
		{"79", "29th-Snyder", "Columbus Commons"}, {"92", "Exton", "King of Prussia"},
		{"93", "Norristown TC", "Pottstown"}, {"94", "Chestnut Hill", "Montgomery Mall"},
		{"96", "Norristown TC", "Lansdale"}, {"98", "Norristown TC", "Willow Grove"},
		{"99", "Norristown TC", "Phoenixville"}, {"104", "West Chester", "69th Street TC"},
		{"105", "Rosemont", "69th Street TC"}, {"106", "Paoli", "69th Street TC"},
		{"107", "Lawrence Park", "69th Street TC"}, {"109", "Chester TC", "69th Street TC"},
		{"113", "Marcus Hook", "69th Street TC"}, {"123", "King of Prussia", "69th Street TC"},
		{"124", "King of Prussia", "13th-Market"}, {"125", "Valley Forge", "13th-Market"},
		{"127", "Trenton", "Oxford Valley Mall"}, {"128", "Oxford Valley Mall", "Neshaminy Mall"},
		{"129", "Frankford TC", "Oxford Valley Mall"}, {"G", "Overbrook", "Richmond-Westmoreland"},
		{"H", "Broad-Erie", "Cheltenham-Ogontz"}, {"J", "Chelten-Wissahickon", "Richmond-Orthodox"},
		{"K", "Arrott TC", "Ridge-Midvale"}, {"L", "Plymouth Meeting Mall", "Olney TC"},
		{"R", "Wissahickon TC", "Frankford TC"}, {"XH", "Broad-Erie", "Cheltenham-Ogontz"}
	};

	/**
	 * The rows of the route list, in the order of ROUTES.
	 */
	public static String[] getRouteRows() {
		String[] rows = new String[ROUTES.length];
		for (int i = 0; i < ROUTES.length; i++) {
			rows[i] = ROUTES[i][0] + ": " + ROUTES[i][1] + " - " + ROUTES[i][2];
		}
		return rows;
	}

	/**
	 * The route number that a row of the route list names: the text before its first colon.
	 */
	public static String extractRouteNumber(String row) {
		return row.substring(0, row.indexOf(':')).trim();
	}

	/**
	 * The two ends of a route, or null for a number that is not listed.
	 */
	public static String[] splitStations(String routeNumber) {
		for (String[] route : ROUTES) {
			if (route[0].equals(routeNumber.trim())) {
				return new String[] {route[1], route[2]};
			}
		}
		return null;
	}
}
