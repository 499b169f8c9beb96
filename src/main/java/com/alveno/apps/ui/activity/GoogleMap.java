/*
 * Lets the user pick a point on a map and saves it into AppData. Panning moves the camera under
 * the screen; each time the camera stops, the centre of the visible region becomes the picked
 * latitude and longitude. A reverse geocode request then runs through MapService and fills the
 * address text. The submit button writes that point to AppData.selectedLocation and
 * AppData.submittedLocation and closes the screen. onCreate binds views before setupListeners
 * dereferences them, then asks for location permission; once it is granted and Play services are
 * present, the GoogleApiClient connects and onConnected places the starting marker.
 */
package com.alveno.apps.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alveno.apps.R;

import ir.map.servicesdk.MapService;
import ir.map.servicesdk.ResponseListener;
import ir.map.servicesdk.model.base.MapirError;
import ir.map.servicesdk.response.ReverseGeoCodeResponse;

import java.util.Objects;

import data.AppData;

public class GoogleMap extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private TextView addressView;
    private ConstraintLayout topPanel;
    private ImageView searchImage;
    private GoogleApiClient apiClient;
    private Location lastLocation;
    private LocationRequest locationRequest;
    private ImageButton markerButton;
    private com.google.android.gms.maps.GoogleMap map;
    private SupportMapFragment mapFragment;
    private com.google.android.gms.maps.model.LatLng cameraTarget;
    private AppCompatButton submitButton;
    private MarkerOptions markerOptions;
    private Marker marker;
    /**
     * Zoom of the camera at the last idle event; it is recorded when the camera stops.
     */
    private float zoomLevel;
    /**
     * The last idle camera centre, written by the idle listener and read by submit and by the
     * stale-result check; both start at 0.0, so a submit before the first idle event stores 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Holds the last reverse-geocode text, built as city followed by address.
     */
    private String addressText = "";
    /**
     * A single MapService is reused for every reverse geocode the idle listener starts.
     */
    private MapService mapService = new MapService();

    /**
     * Connection is asynchronous: onConnected later calls showCurrentLocation. If building throws,
     * the error is printed and apiClient can stay null, which onDestroy checks for.
     */
    private void buildApiClient() {
        try {
            apiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            apiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_color));
    }

    /**
     * Returns true only when availability is ConnectionResult.SUCCESS. A user-recoverable error
     * shows the Play services dialog with request code 7002; any other error shows a toast.
     * Callers skip client setup on false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 7002).show();
            } else {
                Toast.makeText(getApplicationContext(), "This device is not supported", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    private void createLocationRequest() {
        try {
            // Asks for updates every 5000 ms, no faster than 3000 ms, at high accuracy, and only
            // after a move of at least 10 metres.
            locationRequest = new LocationRequest();
            locationRequest.setInterval(5000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setSmallestDisplacement(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this function is call in Oncreate if gps is turned of, this function call to show
     * a dialog to user to ask him if he want to turn on gps as dialog
     */
    private void showGpsDialog() {
        try {
            final Dialog dialog = new Dialog(GoogleMap.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dg_off_gps);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);

            Button btnOnGps = (Button) dialog.findViewById(R.id.btn_on_gps);
            Button btnExit = (Button) dialog.findViewById(R.id.btn_exit);
            // The exit label is set in code, overriding whatever the layout gives it.
            btnExit.setText("لغو");

            btnOnGps.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Opens the system location settings screen and closes the dialog so it is not
                    // still showing on return.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();


                }

            });

            btnExit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }

            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it needs a Context. Returns true when Settings.Secure.LOCATION_MODE is anything
     * other than LOCATION_MODE_OFF; if the setting is missing, the exception is printed and false
     * is returned.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean locationMode = false;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }

    /**
     * Chooses the starting point and drops a marker there. A point stored in
     * AppData.selectedLocation wins over the last fused fix; with neither, nothing is drawn. A
     * point with a zero coordinate is replaced by the fixed fallback point.
     */
    private void showCurrentLocation() {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED, so this returns only when both the fine and
            // the coarse location permissions are missing.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                return;
            } else {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            }
            // This local shadows the markerOptions field; the field gets the result only after a
            // branch has built it.
            MarkerOptions markerOptions = null;
            // The getters are checked for null before unboxing; unboxing a null here would throw.
            if (AppData.selectedLocation.getLatitude() != null && AppData.selectedLocation.getLongitude() != null) {
                double latitude = AppData.selectedLocation.getLatitude();
                double longitude = AppData.selectedLocation.getLongitude();
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(
                        R.drawable.mygps);
                // A coordinate that is exactly 0 counts as unset. For example (0, 10) is treated
                // as no selection and the camera goes to the fallback at zoom 12 instead of zoom
                // 15.
                if (latitude != 0 && longitude != 0) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                    markerOptions = new MarkerOptions()
                            .position(new LatLng(latitude, longitude))
                            .title("").icon(bitmapDescriptor);
                } else {
                    LatLng firstLocation = new LatLng(32.652460, 51.67462);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(firstLocation, 12));
                    markerOptions = new MarkerOptions()
                            .position(new LatLng(32.652460, 51.67462))
                            .title("").icon(bitmapDescriptor);
                }
                this.markerOptions = markerOptions;
                map.addMarker(this.markerOptions);
            } else if (lastLocation != null) {
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(
                        R.drawable.mygps);
                if (latitude != 0 && longitude != 0) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                    markerOptions = new MarkerOptions()
                            .position(new LatLng(latitude, longitude))
                            .title("").icon(bitmapDescriptor);
                } else {
                    LatLng firstLocation = new LatLng(32.652460, 51.67462);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(firstLocation, 12));
                    markerOptions = new MarkerOptions()
                            .position(new LatLng(32.652460, 51.67462))
                            .title("").icon(bitmapDescriptor);
                }
                this.markerOptions = markerOptions;
                map.addMarker(this.markerOptions);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires every view listener and requests the map. It must run after bindViews, because each
     * listener call dereferences a bound view field.
     */
    private void setupListeners() {
        try {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppData.selectedLocation.setLatitude(latitude);
                    AppData.selectedLocation.setLongitude(longitude);
                    AppData.submittedLocation.setLatitude(latitude);
                    AppData.submittedLocation.setLongitude(longitude);
                    finish();
                }
            });

            // The top panel, the address text and the search icon all open the same Geocoder
            // screen with the same slide animation.
            topPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoogleMap.this, Geocoder.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoogleMap.this, Geocoder.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            searchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoogleMap.this, Geocoder.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            // Map setup waits for this callback, so map stays null until it runs.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
                    GoogleMap.this.map = map;
                    LatLng firstLocation = null;
                    // Same rule as in showCurrentLocation: a stored point is used only when both
                    // values are non-null and non-zero; otherwise the fallback point is used at
                    // zoom 12.
                    if (AppData.selectedLocation.getLatitude() != null && AppData.selectedLocation.getLongitude() != null) {
                        if (AppData.selectedLocation.getLatitude() != 0 && AppData.selectedLocation.getLongitude() != 0) {
                            firstLocation = new LatLng(AppData.selectedLocation.getLatitude(), AppData.selectedLocation.getLongitude());
                        } else {
                            firstLocation = new LatLng(32.652460, 51.67462);
                        }
                    } else {
                        firstLocation = new LatLng(32.652460, 51.67462);
                    }

                    GoogleMap.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLocation, 12));
                    GoogleMap.this.map.setOnCameraMoveListener(new com.google.android.gms.maps.GoogleMap.OnCameraMoveListener() {
                        @Override
                        public void onCameraMove() {

                        }
                    });
                    GoogleMap.this.map.setOnCameraMoveStartedListener(new com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener() {
                        @Override
                        public void onCameraMoveStarted(int reason) {
                            // The marker button plays zoom_out when a move starts and zoom_in when
                            // the camera stops, as visual feedback that a new point is being
                            // picked.
                            Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.zoom_out);
                            markerButton.startAnimation(startAnimation);
                        }
                    });

                    // places a marker at the camera centre and resolves its address
                    GoogleMap.this.map.setOnCameraIdleListener(new com.google.android.gms.maps.GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // The picked point is the centre of the visible region's bounds, not a
                            // touch position.
                            cameraTarget = GoogleMap.this.map.getProjection().getVisibleRegion().latLngBounds.getCenter();
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.mygps);
                            zoomLevel = GoogleMap.this.map.getCameraPosition().zoom;
                            com.google.android.gms.maps.model.LatLng pointLatLng = new com.google.android.gms.maps.model.LatLng(
                                    cameraTarget.latitude, cameraTarget.longitude);
                            markerOptions = new MarkerOptions().position(pointLatLng);
                            // These fields are the values that submit stores and that the
                            // reverse-geocode result is checked against.
                            longitude = pointLatLng.longitude;
                            latitude = pointLatLng.latitude;
                            markerOptions = new MarkerOptions()
                                    .position(new LatLng(cameraTarget.latitude, cameraTarget.longitude)).icon(bitmapDescriptor);
                            Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.zoom_in);
                            markerButton.startAnimation(startAnimation);
                            // Removes the previous marker before adding a new one, so at most one
                            // idle marker is left from earlier events.
                            if (marker != null) {
                                marker.remove();
                            }
                            marker = GoogleMap.this.map.addMarker(markerOptions);

                            if (marker != null) {
                                // The reverse geocode runs asynchronously, so its result can
                                // arrive after the camera has moved again. Such a result is
                                // dropped when the centre no longer matches the requested point.
                                final double requestLatitude = latitude;
                                final double requestLongitude = longitude;
                                // The query uses the marker position, which equals pointLatLng, so
                                // it matches requestLatitude and requestLongitude.
                                mapService.reverseGeoCode(marker.getPosition().latitude,
                                        marker.getPosition().longitude, new ResponseListener<ReverseGeoCodeResponse>() {
                                            @Override
                                            public void onSuccess(ReverseGeoCodeResponse reverseGeoCodeResponse) {
                                                if (requestLatitude != GoogleMap.this.latitude || requestLongitude != GoogleMap.this.longitude) {
                                                    return;
                                                }
                                                try {
                                                    // For example, a city of "A" and an address of "B"
                                                    // display as "A B".
                                                    addressText = reverseGeoCodeResponse.getCity() + " " +
                                                            reverseGeoCodeResponse.getAddress();
                                                    addressView.setText(addressText);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(MapirError error) {

                                            }
                                        });
                            }
                            if (marker != null) {
                                marker.remove();
                            }

                        }
                    });

                    try {
                        if (ContextCompat.checkSelfPermission(GoogleMap.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != 0 && ContextCompat.checkSelfPermission(GoogleMap.this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                            return;
                        }
                        // Shows the device location layer but hides its built-in button; it is
                        // reached only with at least one location permission granted.
                        GoogleMap.this.map.setMyLocationEnabled(true);
                        GoogleMap.this.map.getUiSettings().setMyLocationButtonEnabled(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the centre marker closes the screen without writing anything to AppData,
            // unlike submit.
            markerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Repeats the start-point choice outside the callback; the camera moves only if map has
        // already been set at this point.
        LatLng firstLocation = null;
        if (AppData.selectedLocation.getLatitude() != null && AppData.selectedLocation.getLongitude() != null) {
            if (AppData.selectedLocation.getLatitude() != 0 && AppData.selectedLocation.getLongitude() != 0) {
                firstLocation = new LatLng(AppData.selectedLocation.getLatitude(), AppData.selectedLocation.getLongitude());
            } else {
                firstLocation = new LatLng(32.652460, 51.67462);
            }
        } else {
            firstLocation = new LatLng(32.652460, 51.67462);
        }
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLocation, 12));
        }


    }

    /**
     * Hides the soft keyboard only when some view has focus, since the window token comes from
     * that view.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Reconnects straight away when the connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        apiClient.connect();
    }

    /**
     * After connecting, getLastLocation can return a fix, so the starting marker is drawn now.
     */
    @Override
    public void onConnected(Bundle bundle) {
        showCurrentLocation();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap maps) {
        // Unlike the map callback in setupListeners, this always centres on the fixed fallback
        // point at zoom 12, whatever selection is stored.
        map = maps;
        try {
            if (ContextCompat.checkSelfPermission(GoogleMap.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != 0 && ContextCompat.checkSelfPermission(GoogleMap.this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        LatLng firstLocation = new LatLng(32.652460, 51.67462);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLocation, 12));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide transition as the toolbar navigation button.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The try block means a failure in any setup step is printed, and the steps after it do
        // not run.
        super.onCreate(savedInstanceState);
        try {
            setStatusBarColor();
            // AppData.init runs before the AppData fields are read by the listeners and location
            // code that follow.
            AppData.init();
            setContentView(R.layout.activity_google_map);

            bindViews();
            setupToolbar();
            setupListeners();
            requestLocationPermissions();

            if (!isLocationEnabled(getApplicationContext())) {
                showGpsDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With neither permission granted, both are requested under code 7001 and setup continues in
     * onRequestPermissionsResult; otherwise Play services is checked and the client is set up
     * right away.
     */
    private void requestLocationPermissions() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 7001);
            } else {
                if (checkPlayServices()) {
                    buildApiClient();
                    createLocationRequest();
                    showCurrentLocation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // Applies AppData.typeface to every TextView child of the toolbar, such as the title view.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof TextView)
                ((TextView) toolbar.getChildAt(i)).setTypeface(AppData.typeface);
    }

    private void bindViews() {
        // The fragment is looked up from the inflated layout, so setContentView must come before
        // this.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        markerButton = findViewById(R.id.marker);
        submitButton = findViewById(R.id.btn_submit);
        topPanel = (ConstraintLayout) findViewById(R.id.topPanel);
        addressView = (TextView) findViewById(R.id.txv_address);
        searchImage = (ImageView) findViewById(R.id.img_search);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the newest fix and redraws the starting marker from it.
        lastLocation = location;
        showCurrentLocation();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        // ints[0] belongs to ACCESS_FINE_LOCATION, the first permission in the request array, so
        // the client is set up only when fine location is granted.
        if (i == 7001 && ints.length > 0 && ints[0] == 0) {
            if (checkPlayServices()) {
                buildApiClient();
                createLocationRequest();
                showCurrentLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            hideKeyboard();
            // An empty searched address leaves the reverse-geocoded text in place.
            if (!AppData.searchedAddress.equals("")) {
                addressView.setText(AppData.searchedAddress);
            }
            // A searched point moves the camera to zoom 18; both values are then reset to 0, so
            // the same search is applied only once.
            if (AppData.searchedLongitude != 0 && AppData.searchedLatitude != 0) {
                LatLng latLng = new LatLng(AppData.searchedLatitude, AppData.searchedLongitude);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                AppData.searchedLatitude = 0;
                AppData.searchedLongitude = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // apiClient is null when permission or Play services checks stopped setup, hence the
        // guard.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

}
