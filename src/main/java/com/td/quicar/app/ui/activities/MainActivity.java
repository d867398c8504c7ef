/*
 * Hosts the navigation drawer and a content container, and at creation picks the map or the login
 * screen from preferenceManager's authentication check. Fragments reach it through callback
 * interfaces: they swap the content (optionally injecting it first and adding it to the back
 * stack), replace the drawer, and read or subscribe to device location. Location comes from a
 * Google Play services client that connects in onStart and disconnects in onStop. Once the client
 * is connected, updates are requested with this activity as listener and passed on to the single
 * subscribed listener.
 */
package com.td.quicar.app.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.TokenService;
import com.td.quicar.app.data.api.UsersService;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.NavigationDrawerFragment;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;
import com.td.quicar.app.ui.misc.FragmentMenuSwitchCallback;
import com.td.quicar.app.ui.misc.FragmentSwitchCallback;
import com.td.quicar.app.ui.misc.LocationActivityListener;
import com.td.quicar.app.ui.misc.LocationUpdateListener;
import com.td.quicar.app.ui.views.AlertDialogFragment;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main interactor class; It contains navigation drawer menu fragment and holder for
 * fragments with real content
 */
public class MainActivity extends Activity implements NavigationDrawerFragment.NavigationDrawerCallbacks, FragmentSwitchCallback,
        FragmentMenuSwitchCallback, LocationListener, LocationActivityListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed when asking Play services to resolve a failed connection.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 8999;
    /**
     * Set by ButterKnife.inject in onCreate and handed to the drawer in onActivityAttached; it is
     * null before that.
     */
    @InjectView(R.id.mainMenuContainer)
    FrameLayout menuContainer;
    @InjectView(R.id.mainDrawerLayout)
    DrawerLayout drawerLayout;
    /**
     * The injected fields stay package-private so the inject adapter can assign them. They are
     * null until QuicarApplication injects this activity.
     */
    @Inject
    TokenService tokenService;

    @Inject
    UsersService usersService;

    @Inject
    VehicleService vehicleService;
    @Inject
    BookingService bookingService;
    @Inject
    QuicarPreferenceManager preferenceManager;
    /**
     * Holds only one subscriber at a time; a later subscription replaces the earlier one.
     */
    private LocationUpdateListener updateListener;
    /**
     * Tracks the drawer now in the menu container, since switchMenuFragment reassigns it.
     */
    private NavigationDrawerFragment navigationDrawerFragment;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;

    /**
     * init activity with the Quicar map fragment, or the login fragment when not authenticated
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fragments are not restored from a saved state: each create adds, and injects, its own
        // menu and start fragment below.
        super.onCreate(null);
        getActionBar().setDisplayShowTitleEnabled(false);
        // Injection must come before the check below, which reads preferenceManager.
        QuicarApplication.get(this).inject(this);
        setContentView(R.layout.activity_main);
        //inject views dependencies
        ButterKnife.inject(this);
        //navigation instantination here to be able to commit proper transaction.
        navigationDrawerFragment = new NavigationDrawerFragment();
        Fragment startFragment;
        if (preferenceManager.isUserAuthenticated()) {
            startFragment = new QuicarMapFragment();
        } else {
            // Only the login fragment is injected here; the map fragment is added as it was built.
            startFragment = new LoginFragment();
            ((QuicarApplication) getApplication()).inject(startFragment);
        }
        //inject menu fragment
        QuicarApplication.get(this).inject(navigationDrawerFragment);
        // The drawer and the start fragment go into one transaction, so both are added together.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mainMenuContainer, navigationDrawerFragment);
        fragmentTransaction.add(R.id.mainContainer, startFragment);
        fragmentTransaction.commit();

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Set the update interval to 3 seconds
        locationRequest.setInterval(3000);

        locationRequest.setFastestInterval(1000);

        // The client reports to this activity's connection callbacks and is connected only between
        // onStart and onStop.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start reconnects the client, and onConnected then registers location updates again.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    /**
     * Needs the views bound in onCreate; before ButterKnife.inject both arguments would be null.
     */
    @Override
    public void onActivityAttached() {
        //setup drawerLayout
        navigationDrawerFragment.setUp(menuContainer, drawerLayout);
    }

    /**
     * Prepare activity context with custom CalligraphyContextWrapper, for switching font.
     *
     * @param newBase
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    @Override
    public void loadFragment(Fragment fragment, boolean addToBackStack) {
        // replace removes whatever fragment is in the content container, so only the new content
        // remains there.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mainContainer, fragment);
        if (addToBackStack) {
            // The back stack entry is named after the class; for example, a
            // ReservationsListFragment gives "ReservationsListFragment". When addToBackStack is
            // false, back cannot return to the previous content.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragmentTransaction.commit();
    }

    @Override
    public void loadFragmentAndInject(Fragment fragment, boolean addToBackStack) {
        // The fields are set first, while the fragment is not yet attached, so they are ready when
        // its lifecycle runs after the commit.
        QuicarApplication.get(this).inject(fragment);
        loadFragment(fragment, addToBackStack);
    }


    @Override
    public void onBackPressed() {
        //return to the map fragment when nothing is on the back stack, otherwise perform standard back()
        if (!preferenceManager.isUserAuthenticated()) {
            super.onBackPressed();
        } else if (getFragmentManager().getBackStackEntryCount() == 0 && !getFragmentManager().findFragmentById(R.id.mainContainer).getClass().equals(QuicarMapFragment.class)) {
            QuicarMapFragment mapFragment = new QuicarMapFragment();
            loadFragment(mapFragment, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void switchMenuFragment() {
        // A fresh, injected drawer replaces the old one and becomes the field that
        // onActivityAttached sets up.
        navigationDrawerFragment = new NavigationDrawerFragment();
        QuicarApplication.get(this).inject(navigationDrawerFragment);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mainMenuContainer, navigationDrawerFragment);
        fragmentTransaction.commit();
    }
    @Override
    public void onConnected(Bundle arg0) {
        Timber.i("Connected!");
        // A new request replaces the one from onCreate, so updates arrive at high accuracy with a
        // 5000 ms interval.
        locationRequest = LocationRequest.create();
        // Use high accuracy
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        /*
                 * Google Play services can resolve some errors it detects. If
                 * the error has a resolution, try sending an Intent to start a
                 * Google Play services activity that can resolve error.
                 */
        if (result.hasResolution()) {
            try {
                // Starts the Play services resolution screen; its result is reported under the
                // request code above.
                result.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */
            } catch (IntentSender.SendIntentException e) {
                Timber.w(e, "google stuff error");
            }
        } else {
            // When no resolution exists, the user sees the numeric error code in a dialog, and the
            // code is also logged.
            AlertDialogFragment.createAndShowOkDialogFragment("Google Services error: " + result.getErrorCode(), "OK", getFragmentManager());

            Timber.w("google stuff error number: %d", result.getErrorCode());
        }
    }

    @Override
    public Location getLocation(){
        // Stays null when no last location exists or the call throws. Any exception is swallowed,
        // so callers must handle null.
        Location loc = null;
        try {
            loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        }catch (Exception e){
            //ignore that
        }
        return (loc);
    }
    @Override
    public void subscribeToLocationUpdate(LocationUpdateListener listener) {
        // Passing null stops forwarding, because onLocationChanged checks for it.
        this.updateListener = listener;
    }
    @Override
    public void onLocationChanged(Location location) {
        try {
            // Each update goes to the listener's onConnected. A NullPointerException thrown inside
            // it is logged and dropped, so the update callback keeps running.
            if (updateListener != null) {
                updateListener.onConnected(location);
            }
        } catch (NullPointerException npe) {
            Timber.e(npe, "maps npe");
        }

    }



}
