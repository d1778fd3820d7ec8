package com.alrarix.septatrack.data;

/**
 * The regional rail stations. The short name is what the station list shows and what a saved route
 * holds; the full name is the same station as the NextToArrive API names it.
 */
public class StationData {

	// One entry a station: its short name, then its full name where that differs.
	private static final String[][] STATIONS = {
		{"30th Street", "30th Street Station"}, {"49th Street"}, {"9th Street", "9th Street Lansdale"},
		{"Airport Terminal A"}, {"Airport Terminal B"}, {"Airport Terminal C-D"},
		{"Airport Terminal E-F"}, {"Allegheny"}, {"Allen Lane"}, {"Ambler"}, {"Angora"},
		{"Ardmore"}, {"Ardsley"}, {"Bala"}, {"Berwyn"}, {"Bethayres"}, {"Bridesburg"},
		{"Bristol"}, {"Bryn Mawr"}, {"Carpenter"}, {"Chalfont"}, {"Chelten Avenue"},
		{"Cheltenham"}, {"Chester", "Chester TC"}, {"Chestnut Hill East"},
		{"Chestnut Hill West"}, {"Churchmans Crossing"}, {"Claymont"}, {"Clifton-Aldan"},
		{"Colmar"}, {"Conshohocken"}, {"Cornwells Heights"}, {"Crestmont"}, {"Croydon"},
		{"Crum Lynne"}, {"Curtis Park"}, {"Cynwyd"}, {"Darby"}, {"Daylesford"},
		{"Delaware Valley University", "Delaware Valley College"}, {"Devon"}, {"Downingtown"},
		{"Doylestown"}, {"East Falls"}, {"Eastwick"}, {"Eddington"}, {"Eddystone"},
		{"Elkins Park"}, {"Elm Street", "Norristown Elm Street"}, {"Elwyn"}, {"Exton"},
		{"Fern Rock", "Fern Rock TC"}, {"Fernwood", "Fernwood-Yeadon"}, {"Folcroft"},
		{"Forest Hills"}, {"Fort Washington"}, {"Fortuna"}, {"Fox Chase"}, {"Germantown"},
		{"Gladstone"}, {"Glenolden"}, {"Glenside"}, {"Gravers"}, {"Gwynedd Valley"},
		{"Hatboro"}, {"Haverford"}, {"Highland"}, {"Highland Avenue"},
		{"Holmesburg Junction", "Holmesburg Jct"}, {"Ivy Ridge"}, {"Jefferson", "Jefferson Station"},
		{"Jenkintown", "Jenkintown-Wyncote"}, {"Langhorne"}, {"Lansdale"}, {"Lansdowne"},
		{"Lawndale"}, {"Levittown"}, {"Link Belt"}, {"Main Street"}, {"Malvern"},
		{"Manayunk"}, {"Marcus Hook"}, {"Meadowbrook"}, {"Media"}, {"Melrose Park"},
		{"Merion"}, {"Miquon"}, {"Morton"}, {"Moylan-Rose Valley"}, {"Mount Airy"},
		{"Narberth"}, {"Neshaminy Falls"}, {"New Britain"}, {"Newark"}, {"Noble"},
		{"Norristown", "Norristown TC"}, {"North Broad"}, {"North Hills"},
		{"North Philadelphia"}, {"North Wales"}, {"Norwood"}, {"Olney"}, {"Oreland"},
		{"Overbrook"}, {"Paoli"}, {"Penllyn"}, {"Pennbrook"}, {"Penn Medicine", "Penn Medicine Station"},
		{"Philmont"}, {"Primos"}, {"Prospect Park"}, {"Queen Lane"}, {"Radnor"},
		{"Ridley Park"}, {"Rosemont"}, {"Roslyn"}, {"Rydal"}, {"Ryers"}, {"Secane"},
		{"Sedgwick"}, {"Sharon Hill"}, {"Somerton"}, {"Spring Mill"}, {"St. Davids"},
		{"St. Martins"}, {"Stenton"}, {"Strafford"}, {"Suburban", "Suburban Station"},
		{"Swarthmore"}, {"Tacony"}, {"Temple University", "Temple U"}, {"Thorndale"},
		{"Torresdale"}, {"Trenton"}, {"Trevose"}, {"Tulpehocken"}, {"Upsal"}, {"Villanova"},
		{"Wallingford"}, {"Warminster"}, {"Washington Lane"}, {"Wawa"}, {"Wayne"},
		{"Wayne Junction"}, {"West Trenton"}, {"Whitford"}, {"Willow Grove"}, {"Wilmington"},
		{"Wissahickon"}, {"Wissinoming"}, {"Wister"}, {"Woodbourne"}, {"Wyndmoor"},
		{"Wynnefield Avenue"}, {"Wynnewood"}, {"Yardley"}
	};

	private static final String[] SHORT_NAMES = new String[STATIONS.length];
	private static final String[] FULL_NAMES = new String[STATIONS.length];

	static {
		for (int i = 0; i < STATIONS.length; i++) {
			SHORT_NAMES[i] = STATIONS[i][0];
			FULL_NAMES[i] = STATIONS[i][STATIONS[i].length - 1];
		}
	}

	public static String[] getShortNames() {
		return SHORT_NAMES;
	}

	public static String[] getFullNames() {
		return FULL_NAMES;
	}
}
