/*
 * Shows an event's position on a Google map and reports how long the screen stayed in the
 * foreground. onCreate asks the map fragment for its map asynchronously. onMapReady then reads the
 * coordinates and name from the launching intent, drops a marker and centres the camera. onResume
 * starts a clock only when none is running. onPause turns the elapsed time into whole seconds,
 * posts it as a user session and clears the clock, so the next resume starts a new measurement.
 */
package com.ralnevan.acto.ui.events;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Calendar;

public class EventLocationActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private Calendar startTime;
    private int timeSpent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // All marker and camera work waits for onMapReady, since the map is not available before
        // this callback.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        double lat = getIntent().getDoubleExtra("lat", 0); // 0 is the default value in case the double wasn't passed
        double lng = getIntent().getDoubleExtra("lng",0);
        String event_name = getIntent().getStringExtra("event_name");



        // Add a marker at the event location
        // and move the map's camera to the same location.
        LatLng eventLocation = new LatLng(lat, lng);
        mMap.addMarker(new MarkerOptions().position(eventLocation).title(event_name));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(eventLocation));
        // The zoomed move replaces the plain move above, so the camera ends centred on the event
        // at zoom level 10.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 10));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startTime==null)
            startTime=Calendar.getInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        long endMs = Calendar.getInstance().getTimeInMillis();
        // Integer division truncates to whole seconds, e.g. 125,400 ms elapsed gives 125.
        timeSpent = (int)((endMs - startTime.getTimeInMillis())/1000);

        BackendManager.getInstance().postUserSession(this, GlobalConstants.EVENT_LOCATION_PAGE_ID, "Event Location page",timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime=null;
        timeSpent=0;
    }
    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

}
