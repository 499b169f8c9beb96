/*
 * Shows the stored listing location on a Google map. onCreate loads the layout and asks the map
 * fragment for its map asynchronously. Once the map exists, onMapReady places a single marker at
 * AppState.currentEstate's coordinates and centres the camera on it.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import app.cache.AppState;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alveno.apps.R;

/**
 * Read-only map with a single marker at the location stored in AppState.currentEstate. The submit
 * button only closes the screen.
 */
public class ShowGoogleMapActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap googleMap;
    private AppCompatButton submitButton;

    /**
     * Runs only after getMapAsync delivers the map, so googleMap stays null until then. moveCamera
     * jumps to zoom level 12 without animating.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng latLng;
        this.googleMap = googleMap;
        // The listing's latitude and longitude, in the order LatLng expects.
        latLng = new LatLng(AppState.currentEstate.getInfo().getLatitude(), AppState.currentEstate.getInfo().getLongitude());
        this.googleMap.addMarker(new MarkerOptions().position(latLng));
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_google_map);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        submitButton = findViewById(R.id.btn_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
