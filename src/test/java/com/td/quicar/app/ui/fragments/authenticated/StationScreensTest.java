/*
 * Tests the screens behind map POIs as a signed-in user placed at 52.52, 13.405: stations, a
 * free-floating car with its reservation paths, the billing-address switch and a registration
 * shop. Every screen is reached through openPoi, which zooms onto a fixed coordinate and waits for
 * that marker. It taps once and waits for the route, then taps again to open the screen. Bookings
 * are placed and read through the map fragment's injected bookingService with its stored token, so
 * a test can hold a booking before opening a screen. Failure paths come from stopping the server,
 * swapping in a proxy bookingService, or planting an expired token.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import static com.td.quicar.app.QuicarTestSupport.confirmDialog;
import static com.td.quicar.app.QuicarTestSupport.idle;
import static com.td.quicar.app.QuicarTestSupport.waitForDialogMessage;
import static com.td.quicar.app.QuicarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.td.quicar.app.BackendRule;
import com.td.quicar.app.QuicarTestSupport;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.booking.BookingRequest;
import com.td.quicar.app.ui.activities.MainActivity;
import com.td.quicar.app.ui.activities.SwitchBillingActivity;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;

import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit.RetrofitError;

import rx.Observable;

/**
 * The station, car, billing-address and registration-point screens, reached from the map as a
 * signed-in user reaches them: a POI tapped twice.
 */
@RunWith(RobolectricTestRunner.class)
public class StationScreensTest {

    /**
     * Each place must equal a marker's position exactly, because marker() compares with
     * LatLng.equals and no tolerance.
     */
    private static final LatLng ONE_WAY_STATION = new LatLng(52.5163, 13.3777);
    private static final LatLng STATION_ALEXANDERPLATZ = new LatLng(52.5215, 13.4110);
    private static final LatLng STATION_POTSDAM = new LatLng(52.3906, 13.0645);
    private static final LatLng FREE_EUP = new LatLng(52.5209, 13.4098);
    private static final LatLng SHOP_HAUPTBAHNHOF = new LatLng(52.5251, 13.3694);

    @Rule public BackendRule backend = new BackendRule();

    private MainActivity activity;
    private QuicarMapFragment mapFragment;
    private QuicarPreferenceManager preferences;

    @Before
    public void signInOnMap() {
        QuicarTestSupport.signIn(RuntimeEnvironment.getApplication(), "anna.berger@example.com", "quicar123");
        QuicarTestSupport.setDeviceLocation(52.52, 13.405);
        activity = QuicarTestSupport.launchMainActivity();
        // With a signed-in user the map is expected to be the first screen after launch; otherwise
        // this cast fails.
        mapFragment = (QuicarMapFragment) current();
        preferences = mapFragment.preferenceManager;
    }

    @Test
    public void stationShowsHeaderAndCarsAndOpensTheCar() {
        StationFragment station = (StationFragment) openPoi(ONE_WAY_STATION);
        // The cars area becomes visible only once the station's data has arrived, so its contents
        // are read after this wait.
        waitUntil(() -> station.carsLayout.getVisibility() == View.VISIBLE);

        assertEquals("One-Way-Station", station.stationHeaderTextView.getText().toString());
        assertEquals("Adresse der One-Way-Station", text(station.addressBar, R.id.templateTitleTextView));
        assertEquals(View.GONE, station.promotionTextView.getVisibility());
        // Index 1 holds the first car row: two children here mean one car, just as three at
        // Alexanderplatz mean two.
        View row = station.carsLayout.getChildAt(1);
        assertEquals(2, station.carsLayout.getChildCount());
        assertEquals("65%, ca. 104 km", text(row, R.id.carBatteryTextView));

        row.findViewById(R.id.nextActionTextView).performClick();
        waitUntil(() -> current() instanceof FreeFloatingCarFragment);
        FreeFloatingCarFragment car = (FreeFloatingCarFragment) current();
        assertEquals("65%, ca. 104 km", car.freeFloatingCarBattery.getText().toString());
    }

    @Test
    public void carRowsShowAvailabilityByFuelType() {
        // Booked, the station's e-up! is not reservable; its up! is taken by another customer.
        book("101");
        // The booking of 101 is placed before the station loads, so the server's answer already
        // lists it among that car's unavailable periods.
        StationFragment station = (StationFragment) openPoi(STATION_ALEXANDERPLATZ);
        waitUntil(() -> station.carsLayout.getChildCount() == 3);
        View electric = station.carsLayout.getChildAt(1);
        assertEquals(View.VISIBLE, electric.findViewById(R.id.isNotReservableLayout).getVisibility());
        assertEquals(View.GONE, electric.findViewById(R.id.nextActionTextView).getVisibility());
        assertEquals("Buchen", text(station.carsLayout.getChildAt(2), R.id.nextActionTextView));

        // The test returns to the map first, because openPoi casts the current fragment to
        // QuicarMapFragment and would throw from a station screen.
        activity.onBackPressed();
        waitUntil(() -> current() instanceof QuicarMapFragment);
        StationFragment potsdam = (StationFragment) openPoi(STATION_POTSDAM);
        waitUntil(() -> potsdam.carsLayout.getChildCount() == 2);
        assertEquals(View.VISIBLE, potsdam.promotionTextView.getVisibility());
        View diesel = potsdam.carsLayout.getChildAt(1);
        assertEquals(View.VISIBLE, diesel.findViewById(R.id.isReservableLayout).getVisibility());
        // The hour label is compared with the current hour of day in the default time zone, read
        // when the assertion runs.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), text(diesel, R.id.hourTextView));
        assertEquals("up!", text(diesel, R.id.carNameTextView));
        assertEquals("BENZIN", text(diesel, R.id.carTypeTextView));
    }

    @Test
    public void leavingAStationBeforeItLoadsIsNoCrash() {
        // The backend serves under its own lock; holding it keeps the station's answer back until
        // the user has left.
        Semaphore held = new Semaphore(0);
        // Both semaphores start without permits. held makes the second tap wait until the thread
        // owns the server's monitor, and left keeps the thread holding it until the user is back
        // on the map.
        Semaphore left = new Semaphore(0);
        Thread stall = new Thread(() -> {
            synchronized (backend.getServer()) {
                held.release();
                left.acquireUninterruptibly();
            }
        });
        assertEquals(Collections.emptyList(), QuicarTestSupport.crashesDuring(() -> {
            // The thread starts between the taps, after the first tap's route has been served, so
            // only the second tap's requests are held back.
            openPoi(STATION_ALEXANDERPLATZ, () -> {
                stall.start();
                held.acquireUninterruptibly();
            });
            activity.onBackPressed();
            waitUntil(() -> current() instanceof QuicarMapFragment);
            // Releasing lets the held request through after the station screen is gone; idle(1000)
            // gives its late answer time to arrive, and any crash it causes lands in the list
            // asserted empty.
            left.release();
            idle(1000);
        }));
    }

    @Test
    public void reservingHoldsTheCarAndReturnsToTheMap() {
        FreeFloatingCarFragment car = openCar();
        assertEquals("Elektro, 4-Sitzer", car.freeFloatingCarParameters.getText().toString());
        assertEquals("72%, ca. 115 km", car.freeFloatingCarBattery.getText().toString());
        assertEquals("0,29 € pro Fahrminute\n0,19 € pro Parkminute", car.freeFloatingTariffInformation.getText().toString());
        assertEquals("5,- €", car.freeFloatingCarInsuranceCost.getText().toString());
        assertEquals("1,50€", car.mFreeFloatingAirConditioningCost.getText().toString());
        assertEquals("Rechnungsadresse\nAnna Berger\nTorstraße 12\n10119 Berlin", car.freeFloatingPayerInformation.getText().toString());

        car.getView().findViewById(R.id.freeFloatingReservationButton).performClick();
        waitUntil(() -> current() instanceof QuicarMapFragment);
        // The server builds a booking's href as vehicles/ plus the booked id, so one booking for
        // vehicles/201 shows the car opened at FREE_EUP was booked.
        Booking[] bookings = bookings().getBookings(preferences.getUserToken()).toBlocking().single();
        assertEquals(1, bookings.length);
        assertEquals("vehicles/201", bookings[0].getHref());
    }

    @Test
    public void reservingWhileHoldingABookingShowsThatCarsPlate() {
        // The server refuses a second booking by the same user with status 400, and the app is
        // expected to answer with a dialog naming the car already held.
        book("101");
        FreeFloatingCarFragment car = openCar();
        car.getView().findViewById(R.id.freeFloatingReservationButton).performClick();
        assertEquals("Sie haben bereits eine Reservierung für das Fahrzeug B-QC 101.", waitForDialogMessage());
    }

    @Test
    public void reservingAnswersOnTheMainThread() {
        // On the 400 path the booking's callback and then the lookup's set the tapped view's state.
        book("101");
        FreeFloatingCarFragment car = openCar();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // This view records the thread of every setClickable call, and it is passed to
        // reserveCarClick directly so that the fragment works on it instead of the layout's
        // button.
        View button = new View(activity) {
            @Override public void setClickable(boolean clickable) {
                threads.add(Thread.currentThread());
                super.setClickable(clickable);
            }
        };
        car.reserveCarClick(button);
        assertEquals("Sie haben bereits eine Reservierung für das Fahrzeug B-QC 101.", waitForDialogMessage());
        Thread main = Looper.getMainLooper().getThread();
        // Exactly two calls, both on the main looper's thread; the CopyOnWriteArrayList keeps the
        // record intact if a call comes from another thread.
        assertEquals(Arrays.asList(main, main), threads);
    }

    @Test
    public void reservingBeforeTheCarHasLoadedDoesNothing() {
        // The server goes away between the taps, so the car's load fails and no vehicle is known.
        FreeFloatingCarFragment car = (FreeFloatingCarFragment) openPoi(FREE_EUP, () -> backend.getServer().stop());
        assertTrue(waitForDialogMessage().startsWith("Ups"));
        car.getView().findViewById(R.id.freeFloatingReservationButton).performClick();
        // The short idle gives any started reservation time to swap the screen; the same fragment
        // must still be current.
        idle(100);
        assertSame(car, current());
    }

    @Test
    public void reservingFailureWithoutMessageShowsNoInternet() {
        FreeFloatingCarFragment car = openCar();
        // Some timeouts carry no message.
        RetrofitError timeout = RetrofitError.networkError(backend.getServer().getUrl(), new SocketTimeoutException());
        // Every method called on the proxy returns the same failing Observable, so the reservation
        // and any follow-up call fail with the timeout.
        car.bookingService = (BookingService) Proxy.newProxyInstance(BookingService.class.getClassLoader(),
                new Class<?>[] {BookingService.class}, (proxy, method, args) -> Observable.error(timeout));
        car.getView().findViewById(R.id.freeFloatingReservationButton).performClick();
        assertEquals(activity.getString(R.string.no_internet_error), waitForDialogMessage());
    }

    @Test
    public void reservingWithoutServerShowsNoInternet() {
        FreeFloatingCarFragment car = openCar();
        // The server is stopped only after the car has loaded, so only the reservation request
        // finds no server.
        backend.getServer().stop();
        car.getView().findViewById(R.id.freeFloatingReservationButton).performClick();
        assertEquals(activity.getString(R.string.no_internet_error), waitForDialogMessage());
    }

    @Test
    public void otherReservationFailureEndsTheSession() {
        FreeFloatingCarFragment car = openCar();
        // The server hands out random UUID tokens and strips one leading "Bearer " from the
        // header, so no user matches and the booking call is refused with 401.
        preferences.setUserToken("Bearer expired");
        car.getView().findViewById(R.id.freeFloatingReservationButton).performClick();
        assertEquals(activity.getString(R.string.error_generic_message), waitForDialogMessage());
        confirmDialog();
        waitUntil(() -> current() instanceof LoginFragment);
        assertFalse(preferences.isUserAuthenticated());
    }

    @Test
    public void carInformationDialogs() {
        FreeFloatingCarFragment car = openCar();
        car.getView().findViewById(R.id.infoTariff).performClick();
        assertEquals(activity.getString(R.string.free_floating_car_tariff), waitForDialogMessage());
        confirmDialog();
        car.getView().findViewById(R.id.infoInsurance).performClick();
        assertEquals(" ", waitForDialogMessage());
        confirmDialog();
        car.getView().findViewById(R.id.freeFloatingAirConditioningAbout).performClick();
        assertEquals(activity.getString(R.string.reservation_air_conditioning_dialog_info), waitForDialogMessage());
    }

    @Test
    public void chosenBillingAddressIsShownOnTheCar() {
        FreeFloatingCarFragment car = openCar();
        car.getView().findViewById(R.id.freeFloatingBillingChange).performClick();
        // Robolectric records the request instead of launching it, so the billing screen is built
        // by hand from the recorded intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SwitchBillingActivity.class.getName(), request.getComponent().getClassName());

        Activity switchBilling = Robolectric.buildActivity(SwitchBillingActivity.class, request).setup().get();
        ListView list = (ListView) switchBilling.findViewById(R.id.billingAddressListView);
        assertEquals(2, list.getCount());
        // Selects the second of two addresses, at position 1 with id 1, before confirming.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        switchBilling.findViewById(R.id.billingAddressUpdate).performClick();
        assertTrue(switchBilling.isFinishing());

        // receiveResult delivers the billing screen's result code and intent to the main activity
        // for this request, after which the car screen is expected to show the chosen address.
        shadowOf(activity).receiveResult(request, shadowOf(switchBilling).getResultCode(), shadowOf(switchBilling).getResultIntent());
        assertEquals("Rechnungsadresse\nBerger Design GmbH\nFriedrichstraße 100\n10117 Berlin", car.freeFloatingPayerInformation.getText().toString());
    }

    @Test
    public void billingScreenRecreatedKeepsOneInjectedList() {
        ActivityController<SwitchBillingActivity> controller = Robolectric.buildActivity(SwitchBillingActivity.class).setup();
        // recreate destroys the activity and builds a new one; afterwards the root must hold a
        // single child and the list must still hold two addresses.
        controller.recreate();
        ViewGroup root = (ViewGroup) controller.get().findViewById(R.id.activityRoot);
        assertEquals(1, root.getChildCount());
        assertEquals(2, ((ListView) root.findViewById(R.id.billingAddressListView)).getCount());
    }

    @Test
    public void registrationPointShowsShopRouteAndAddress() {
        RegistrationStationFragment shop = (RegistrationStationFragment) openPoi(SHOP_HAUPTBAHNHOF);
        GoogleMap map = shop.mapView.getMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals(SHOP_HAUPTBAHNHOF, map.getMarkers().get(0).getPosition());
        assertEquals(1, map.getPolylines().size());
        assertTrue(text(shop.addressBar, R.id.templateAddressInformation).contains("Europaplatz 1"));
        assertEquals("Der Registrierungsshop in Braunschweig", shop.registrationPointOpenHoursText.getText().toString());
    }

    private FreeFloatingCarFragment openCar() {
        FreeFloatingCarFragment car = (FreeFloatingCarFragment) openPoi(FREE_EUP);
        // A non-empty battery text is taken as the sign that the car's data has loaded.
        waitUntil(() -> car.freeFloatingCarBattery.getText().length() > 0);
        return car;
    }

    private Fragment openPoi(LatLng place) {
        return openPoi(place, () -> { });
    }

    /**
     * Taps the POI at the given place twice on the map, as a user does, runs betweenTaps once the
     * first tap's route is drawn, and returns the screen.
     */
    private Fragment openPoi(LatLng place, Runnable betweenTaps) {
        final QuicarMapFragment mapFragment = (QuicarMapFragment) current();
        final GoogleMap map = mapFragment.mapView.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 18));
        // marker() gives null until the marker is drawn; the wait ends once the map fragment's
        // markerMap knows that marker.
        waitUntil(() -> mapFragment.markerMap.containsKey(marker(map, place)));
        map.tapMarker(marker(map, place));
        // betweenTaps runs only after the first tap's polyline appears, so anything it stalls or
        // breaks affects the second tap's requests.
        waitUntil(() -> !map.getPolylines().isEmpty());
        betweenTaps.run();
        map.tapMarker(marker(map, place));
        // Any fragment other than the map ends the wait; callers cast the result to the screen
        // they expect.
        waitUntil(() -> current() != mapFragment);
        return current();
    }

    private static Marker marker(GoogleMap map, LatLng place) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(place)) {
                return marker;
            }
        }
        return null;
    }

    private Fragment current() {
        return activity.getFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private BookingService bookings() {
        return mapFragment.bookingService;
    }

    private void book(String vehicleId) {
        bookings().bookVehicle(preferences.getUserToken(), new BookingRequest.BookingRequestBuilder()
                .setVehicleId(Integer.valueOf(vehicleId)).createBookingRequest()).toBlocking().single();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
