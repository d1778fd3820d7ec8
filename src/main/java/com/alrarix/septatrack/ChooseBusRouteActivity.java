package com.alrarix.septatrack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrarix.septatrack.data.BusRouteData;

/**
 * Lists the bus routes with their ends; a tapped one's number goes back under "routenumber".
 */
public class ChooseBusRouteActivity extends AppCompatActivity {

    Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, BusRouteData.getRouteRows()));
        list.setOnItemClickListener(new BusRouteItemClickListener(this));
    }
}
