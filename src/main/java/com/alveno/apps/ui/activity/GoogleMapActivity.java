/*
 * Lets the user choose a position by panning a map, then writes that choice into the shared
 * AppState estate objects. onCreate finds the views, sets up the toolbar and listeners and checks
 * location permission. Once permission is held and Play services are available, a GoogleApiClient
 * connects, and onConnected centres the camera on stored or last-known coordinates, asking for a
 * single update if none is known. Each time the camera settles, the map centre becomes the
 * selected coordinates and is reverse-geocoded into the address text. The search controls open
 * GeocoderActivity, whose result onResume reads back from AppState, and the submit button stores
 * the selection and finishes.
 */
package com.alveno.apps.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.cache.AppState;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alveno.apps.R;

import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.common.GooglePlayServicesUtil;

import ir.map.servicesdk.MapService;
import ir.map.servicesdk.ResponseListener;
import ir.map.servicesdk.model.base.MapirError;
import ir.map.servicesdk.response.ReverseGeoCodeResponse;

import java.util.Objects;

public class GoogleMapActivity extends AppCompatActivity  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback {

    /**
     * Built only after the permission and Play services checks pass, so it can still be null at
     * onDestroy, which checks for that.
     */
    private GoogleApiClient apiClient;
    /**
     * 5 s interval, 3 s fastest interval, high accuracy and a 10 m minimum displacement; used by
     * onConnected only when no last location is known.
     */
    private LocationRequest locationRequest;
    /**
     * Last fused location or a fix from onLocationChanged; null when the device has none yet.
     */
    private Location lastLocation;
    private SupportMapFragment mapFragment;
    /**
     * Set by a map-ready callback and null before it, so code that can run earlier has to check
     * it.
     */
    private GoogleMap map;
    private Marker marker;
    private android.widget.ImageButton markerButton;
    private LatLng cameraTarget;
    private MarkerOptions markerOptions;
    private TextView addressView;
    private ImageView searchButton;
    private ConstraintLayout topPanel;
    private AppCompatButton submitButton;
    /**
     * These two hold the map centre from the latest camera-idle callback; they are 0.0 until the
     * first one and are what submit writes back.
     */
    private double selectedLongitude;
    private double selectedLatitude;
    private float zoomLevel;
    private String address = "";
    /**
     * Reverse-geocoding client called on each camera idle.
     */
    private MapService mapService = new MapService();
    /**
     * Handles updates requested in onConnected. It unregisters itself on the first fix, so it
     * passes on a single location, which goes to the activity's own onLocationChanged.
     */
    private final com.google.android.gms.location.LocationListener fusedListener = new com.google.android.gms.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            GoogleMapActivity.this.onLocationChanged(location);
        }
    };
    /**
     * Builds the client with this activity as its connection callbacks and starts connecting.
     * connect is asynchronous, so onConnected runs later. An exception is only printed, which can
     * leave apiClient null.
     */
    private void initApiClient() {
        try {
            apiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            apiClient.connect();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void makeStatusBarTransparent() {
        Window w = this.getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(this.getResources().getColor(R.color.status_color));
    }

    /**
     * Returns true only when the availability code is 0, meaning success. Otherwise it shows the
     * library's error dialog for recoverable codes, with request code 7002, or a toast for the
     * rest, and returns false so that callers skip location setup.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
                        resultCode,
                        this,
                        7002);
                dialog.show();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "This device is not supported", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Both callers run this right after initApiClient; the connection completes later, so
     * locationRequest is ready before onConnected can use it.
     */
    private void createLocationRequest() {
        try {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(5000L);
            locationRequest.setFastestInterval(3000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setSmallestDisplacement(10.0f);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog: one button opens the system location settings and closes the dialog,
     * the other only closes it. Nothing checks the setting again afterwards.
     */
    private void showGpsDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dg_off_gps);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            Button on = (Button) dialog.findViewById(R.id.btn_on_gps);
            Button exit = (Button) dialog.findViewById(R.id.btn_exit);

            // Fixed label text for the cancel button.
            exit.setText("لغو");

            on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the camera and adds a marker, preferring the coordinates stored in
     * AppState.estateInsertHeader over the last device location. A zero latitude or longitude
     * counts as unset and falls back to the fixed default position at zoom 12 instead of 15. map
     * must already be set; otherwise the exception is caught, printed, and nothing is drawn.
     */
    private void updateMyLocation() {
        try {
            MarkerOptions userLocationMarker;
            // Returns without doing anything when neither fine nor coarse location is granted.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // The value read here is what onConnected checks right after this call, to decide
            // whether to ask for updates.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

            // a stored position takes precedence over the device location
            if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.mygps);
                double latitude = AppState.estateInsertHeader.getLatitude();
                double longitude = AppState.estateInsertHeader.getLongitude();

                // Example: stored (0, 0) or (0, 51) takes the default branch; only a pair with
                // both values non-zero is used as given.
                if (latitude != 0 && longitude != 0) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                    userLocationMarker = new MarkerOptions()
                            .position(latLng)
                            .title("")
                            .icon(markerIcon);
                } else {
                    LatLng defaultLatLng = new LatLng(32.65246, 51.67462);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 12.0f));
                    userLocationMarker = new MarkerOptions()
                            .position(new LatLng(32.65246, 51.67462))
                            .title("")
                            .icon(markerIcon);
                }

                markerOptions = userLocationMarker;
                map.addMarker(markerOptions);
            } else {
                // With no stored coordinates and no known device location, nothing is drawn.
                if (lastLocation == null)
                    return;
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.mygps);
                if (latitude != 0 && longitude != 0) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                    userLocationMarker = new MarkerOptions()
                            .position(latLng)
                            .title("")
                            .icon(markerIcon);
                } else {
                    LatLng defaultLatLng = new LatLng(32.65246, 51.67462);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 12.0f));
                    userLocationMarker = new MarkerOptions()
                            .position(new LatLng(32.65246, 51.67462))
                            .title("")
                            .icon(markerIcon);
                }
                markerOptions = userLocationMarker;
                map.addMarker(markerOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the click handlers and starts the asynchronous map load. The top panel, the address
     * text and the search icon all open the same GeocoderActivity with a slide transition.
     * Exceptions while wiring are printed, and the camera step at the end still runs.
     */
    private void setupListeners() {
        try {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both shared objects receive the same pair; if the camera has never settled,
                    // both values are 0.0.
                    AppState.estateInsertHeader.setLatitude(selectedLatitude);
                    AppState.estateInsertHeader.setLongitude(selectedLongitude);

                    AppState.estateIdResult.setLatitude(selectedLatitude);
                    AppState.estateIdResult.setLongitude(selectedLongitude);

                    finish();
                }
            });

            topPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoogleMapActivity.this, GeocoderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoogleMapActivity.this, GeocoderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoogleMapActivity.this, GeocoderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            // This anonymous callback, not the activity's own onMapReady, receives the map from
            // this call.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    LatLng latLng;
                    // Start position: stored coordinates if both exist and are non-zero, otherwise
                    // the fixed default; zoom 12 in every case.
                    if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
                        if (AppState.estateInsertHeader.getLatitude() != 0 && AppState.estateInsertHeader.getLongitude() != 0) {
                            latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
                        } else {
                            latLng = new LatLng(32.65246, 51.67462);
                        }
                    } else {
                        latLng = new LatLng(32.65246, 51.67462);
                    }

                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));

                    map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                        @Override
                        public void onCameraMove() {

                        }
                    });

                    // Played on markerButton when a pan starts; the idle handler plays the zoom_in
                    // animation when it stops.
                    map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                        @Override
                        public void onCameraMoveStarted(int reason) {
                            Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                            markerButton.startAnimation(pulse);
                        }
                    });

                    // once the camera stops, place the marker at the map centre and look up its address
                    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // The centre of the visible bounds is the chosen point, and the
                            // current zoom is recorded with it.
                            cameraTarget = map.getProjection().getVisibleRegion().latLngBounds.getCenter();

                            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.mygps);
                            float zoom = map.getCameraPosition().zoom;
                            zoomLevel = zoom;

                            LatLng centerPointLatLng = new LatLng(cameraTarget.latitude,cameraTarget.longitude);
                            markerOptions = new MarkerOptions().position(centerPointLatLng);
                            selectedLongitude = centerPointLatLng.longitude;
                            selectedLatitude = centerPointLatLng.latitude;
                            markerOptions = new MarkerOptions().position(new LatLng(cameraTarget.latitude,cameraTarget.longitude))
                                    .icon(markerIcon);

                            Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                            markerButton.startAnimation(pulse);

                            // The previous marker is removed before a new one is added, so this
                            // handler never leaves two markers on the map.
                            if (marker != null) {
                                marker.remove();
                            }
                            marker = map.addMarker(markerOptions);

                            if (marker != null)
                            {
                                // The lookup is asynchronous and finishes after this callback
                                // returns. On success the view shows the city and address joined
                                // by one space, for example "A" and "B" become "A B". Errors are
                                // ignored and leave the previous text. A result that arrives after
                                // the camera has moved again is dropped.
                                final double requestLatitude = selectedLatitude;
                                final double requestLongitude = selectedLongitude;
                                mapService.reverseGeoCode(
                                        marker.getPosition().latitude,
                                        marker.getPosition().longitude,
                                        new ResponseListener<ReverseGeoCodeResponse>() {
                                            @Override
                                            public void onSuccess(ReverseGeoCodeResponse reverseGeoCode) {
                                                // Exact double comparison against the current
                                                // selection, which every camera idle overwrites; any
                                                // later pan, even a tiny one, makes an older reply
                                                // stale.
                                                if (requestLatitude != selectedLatitude || requestLongitude != selectedLongitude) {
                                                    return;
                                                }
                                                try {
                                                    address = reverseGeoCode.getCity() + " " + reverseGeoCode.getAddress();
                                                    addressView.setText(address);
                                                }
                                                catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(MapirError mapirError) {

                                            }
                                        });
                            }

                            if (marker != null) {
                                marker.remove();
                            }
                        }
                    });

                    try {
                        if (ContextCompat.checkSelfPermission(GoogleMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(GoogleMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        map.setMyLocationEnabled(true);
                        map.getUiSettings().setMyLocationButtonEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the marker button finishes without writing any coordinates, unlike submit.
            markerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same start-position rule as in the map-ready callback, used here only when map is
        // already set.
        LatLng latLng;
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            if (AppState.estateInsertHeader.getLatitude() != 0 && AppState.estateInsertHeader.getLongitude() != 0) {
                latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
            } else {
                latLng = new LatLng(32.65246, 51.67462);
            }
        } else {
            latLng = new LatLng(32.65246, 51.67462);
        }

        // the map is only available once the async callback has run
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
        }
    }

    /**
     * Does nothing if no view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the system LOCATION_MODE setting: any mode other than off counts as enabled, and a
     * missing setting gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If neither location permission is held, asks for both with request code 7001 and leaves
     * setup to onRequestPermissionsResult. Otherwise it runs the same setup at once: client, then
     * request, then an attempt to draw the location.
     */
    private void requestLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        7001);
            }
            else if (checkPlayServices()) {
                initApiClient();
                createLocationRequest();
                // apiClient is still connecting here; onConnected calls updateMyLocation again
                // once the connection is up.
                updateMyLocation();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up navigation finishes the activity with the same slide transition as back, and each direct
     * TextView child of the toolbar gets the app typeface.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) toolbar.getChildAt(i);
                textView.setTypeface(AppState.appTypeface);
            }
        }
    }

    /**
     * Must run after setContentView and before setupListeners, which uses each view found here.
     */
    private void findViews() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        markerButton = findViewById(R.id.marker);
        submitButton = findViewById(R.id.btn_submit);
        topPanel = findViewById(R.id.topPanel);
        addressView = findViewById(R.id.txv_address);
        searchButton = findViewById(R.id.img_search);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Reconnects the same client after a suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {
        apiClient.connect();
    }

    /**
     * Turns on the my-location layer when permission is held but hides its button, then moves to
     * the fixed default position at zoom 12. Without permission it returns before that camera
     * move.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        LatLng latLng;
        latLng = new LatLng(32.65246, 51.67462);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
    }


    /**
     * Adds the slide transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Location updates are removed only while connected, because the call needs a connected
     * client; the client is disconnected either way.
     */
    @Override
    protected void onDestroy() {
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, fusedListener);
            }
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * The order matters: views are found before listeners use them, and permission is handled only
     * after the map load has started. Any exception during setup is printed and leaves the
     * activity partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            makeStatusBarTransparent();
            AppState.setFarsiLocale();
            setContentView(R.layout.activity_google_map);

            findViews();
            setupToolbar();
            setupListeners();

            requestLocationPermission();
            // The GPS dialog is offered whether or not permission was just requested.
            if (!isLocationEnabled(getApplicationContext())) {
                showGpsDialog();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fix and redraws through updateMyLocation, which still prefers stored estate
     * coordinates when they are present.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
        lastLocation = location;
        updateMyLocation();
    }

    /**
     * Only request code 7001 is handled, and setup goes ahead only when the first entry, fine
     * location, is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 7001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkPlayServices()) {
                    initApiClient();
                    createLocationRequest();
                    updateMyLocation();
                }
            }
        }
    }


    /**
     * Applies results that GeocoderActivity leaves in AppState. A non-empty searched address
     * replaces the text. Non-zero searched coordinates animate the camera to zoom 18 and are then
     * reset to 0, so they are used once. If map is still null, the exception comes after the
     * address was set, and the coordinates are kept for the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            hideKeyboard();
            if (!AppState.searchedAddress.equals("")) {
                addressView.setText(AppState.searchedAddress);
            }
            if (AppState.searchedLongitude != 0 && AppState.searchedLatitude != 0) {
                LatLng latLng = new LatLng(AppState.searchedLatitude, AppState.searchedLongitude);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
                AppState.searchedLongitude = 0;
                AppState.searchedLatitude = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    /**
     * Draws the best known position first. If the client had no last location, it asks for updates
     * through fusedListener, which stops after one fix. A SecurityException raised for missing
     * permission is caught and printed.
     */
    @Override
    public void onConnected(Bundle bundle) {
        updateMyLocation();
        if (lastLocation == null) {
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, fusedListener);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }
}
