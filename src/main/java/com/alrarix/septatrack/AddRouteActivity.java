package com.alrarix.septatrack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

/**
 * Picks a train route's two stations; the buttons show the picks, and save returns them.
 */
public class AddRouteActivity extends AppCompatActivity {
    public static String startKey = "start";
    public static String destinationKey = "destination";

    Button startButton;
    Button destinationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_route);

        startButton = (Button) findViewById(R.id.startButton);
        startButton.setOnClickListener(new FromStationClickListener(this));
        destinationButton = (Button) findViewById(R.id.destinationButton);
        destinationButton.setOnClickListener(new ToStationClickListener(this));
        findViewById(R.id.saveButton).setOnClickListener(new SaveRouteClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 1 picked the "from" station and request 2 the "to" station.
        String station = data.getStringExtra(ChooseStationActivity.stationKey);
        if (requestCode == 1) {
            startButton.setText(station);
        } else if (requestCode == 2) {
            destinationButton.setText(station);
        }
    }
}
