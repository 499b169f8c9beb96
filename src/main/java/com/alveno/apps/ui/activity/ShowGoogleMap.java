/*
 * Shows the location in Globals.selectedLocation as one marker on a Google map, and closes when
 * the submit button is pressed. onCreate asks the map fragment for its map asynchronously, and
 * onMapReady then places the marker and centres the camera on it.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alveno.apps.R;

import utils.Globals;

public class ShowGoogleMap extends FragmentActivity implements OnMapReadyCallback
{
    private GoogleMap map;
    private AppCompatButton submitButton;

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;
        // The position is read only once the map is ready, so Globals.selectedLocation must
        // already be set when this activity starts.
        LatLng location = new LatLng(Globals.selectedLocation.getPosition().getLatitude(),Globals.selectedLocation.getPosition().getLongitude());
        map.addMarker(new MarkerOptions().position(location));
        // The camera jumps without animation to the marker at zoom level 12.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 12));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_google_map);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        submitButton = this.findViewById(R.id.btn_submit);

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Submit only closes the screen; nothing is written back to Globals.
                ShowGoogleMap.this.finish();
            }
        });
    }
}
