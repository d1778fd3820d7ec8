/*
 * Stores saved station-to-station trips in a "routes" table and saved bus route names in a
 * "busroutes" table, in one SQLite database shared through getInstance. Trips are added from a
 * Route object, and the new row id is written back into that object so deleteRoute can remove it
 * later. Read methods return open cursors that the caller must close. Both the bus route methods
 * first make sure the busroutes table exists, creating it when an older database lacks it.
 */
package com.alrarix.septatrack.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RouteDatabase extends SQLiteOpenHelper {

	private static String DB_NAME = "septadb";
	private static String KEY_ID = "id";
	private static String KEY_DEPARTURE = "departure";
	private static String KEY_DESTINATION = "destination";
	private static final String CREATE_ROUTES_TABLE = "CREATE TABLE routes ("
			+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_DEPARTURE + " TEXT, "
			+ KEY_DESTINATION + " TEXT);";
	private static String KEY_ROUTE = "route";
	private static final String CREATE_BUSROUTES_TABLE = "CREATE TABLE busroutes ("
			+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_ROUTE + " TEXT);";

	private static RouteDatabase instance;

	public RouteDatabase(Context context) {
		// Schema version 2; onUpgrade changes nothing, so a missing busroutes table is handled at
		// runtime by addBusRoute and getBusRoutes.
		super(context, DB_NAME, null, 2);
	}

	/**
	 * The first call creates the shared helper, and any context passed on later calls is not used.
	 */
	public static RouteDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new RouteDatabase(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_ROUTES_TABLE);
		db.execSQL(CREATE_BUSROUTES_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void addRoute(Route route) {
		SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_DEPARTURE, route.getDeparture()); 
        values.put(KEY_DESTINATION, route.getDestination());
 
        long rowId = db.insert("routes", null, values);
        // insert returns -1 when it fails, so the Route then holds -1 instead of a row id.
        route.setRouteId((int)rowId);
        db.close(); 
	}

	public Cursor getRoutes() {
		SQLiteDatabase db = this.getReadableDatabase();

		// Returns every row with columns id, departure and destination; the database is left open
		// because the cursor still reads from it.
		Cursor c = db.query("routes", new String[] { KEY_ID, KEY_DEPARTURE,
				KEY_DESTINATION }, null, null, null, null, null);
		return c;
	}

	public void deleteRoute(int routeId) {
		SQLiteDatabase db = this.getWritableDatabase();
		int result = db.delete("routes", KEY_ID + " = ?",
				new String[] { Integer.toString(routeId) }); 
		Log.d("Delete", "Delete result: " + result);
		db.close();
	}

	public void addBusRoute(String busRoute) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"select * from sqlite_master where name = 'busroutes'", new String[0]);
		// A count of 0 means sqlite_master lists no table named busroutes, so it is created before
		// the insert.
		if (c.getCount() == 0) {
			db.close();
			db = this.getWritableDatabase();
			db.execSQL(CREATE_BUSROUTES_TABLE);
		}
		c.close();
		db.close();
		Log.d("db AddBusRoute", "adding bus route:" + busRoute);
		db = this.getReadableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ROUTE, busRoute);

		// The route column has no unique constraint, so adding the same name twice stores two
		// rows.
		db.insert("busroutes", null, values);
		db.close();
	}

	public void deleteBusRoute(String routeName) {
		SQLiteDatabase db = this.getWritableDatabase();
		int result = db.delete("busroutes", KEY_ROUTE + " = ?",
				new String[] { routeName });
		Log.d("Delete", "Delete result: " + result);
		db.close();
	}

	// Creates the busroutes table if an older database lacks it.
	private void ensureBusRoutesTable() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"select * from sqlite_master where name = 'busroutes'", new String[0]);
		if (c.getCount() == 0) {
			db.close();
			db = this.getWritableDatabase();
			db.execSQL(CREATE_BUSROUTES_TABLE);
		}
		c.close();
		db.close();
	}

	public Cursor getBusRoutes() {
		Cursor c;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			c = db.query("busroutes", new String[] { KEY_ID, KEY_ROUTE }, null,
					null, null, null, null);
		}
		catch (Exception e) {
			db.close();
			ensureBusRoutesTable();
			db = this.getReadableDatabase();
			c = db.query("busroutes", new String[] { KEY_ID, KEY_ROUTE }, null,
					null, null, null, null);
		}
		return c;
	}
}
