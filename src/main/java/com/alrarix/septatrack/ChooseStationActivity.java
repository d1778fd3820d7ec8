package com.alrarix.septatrack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrarix.septatrack.data.StationData;

/**
 * Lists the stations by short name; a tapped one goes back under stationKey.
 */
public class ChooseStationActivity extends AppCompatActivity {
    public static String stationKey = "station";

    Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, StationData.getShortNames()));
        list.setOnItemClickListener(new StationItemClickListener(this));
    }
}
