/*
 * Opens the map screen of a signed-in MainActivity with the device at a fixed point and checks
 * markers, clustering, filters, search, positioning, the current-booking banner, the GPS prompt
 * and the route to a tapped POI. openMap signs in, sets the location, launches and waits until the
 * first camera shows seven markers and two business-area polygons and the activity has a location;
 * every test starts with it. Markers lead back to POIs through the fragment's markerMap, where
 * cluster markers have no entry, and icons are compared through the description Robolectric keeps
 * for each bitmap. Some tests synchronize on the server to hold back its answers until the map is
 * in a known state.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import static com.td.quicar.app.QuicarTestSupport.crashesDuring;
import static com.td.quicar.app.QuicarTestSupport.idle;
import static com.td.quicar.app.QuicarTestSupport.launchMainActivity;
import static com.td.quicar.app.QuicarTestSupport.setDeviceLocation;
import static com.td.quicar.app.QuicarTestSupport.signIn;
import static com.td.quicar.app.QuicarTestSupport.waitForDialogMessage;
import static com.td.quicar.app.QuicarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.database.DataSetObserver;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.td.quicar.app.BackendRule;
import com.td.quicar.app.R;
import com.td.quicar.app.model.booking.BookingRequest;
import com.td.quicar.app.model.pois.ChargingStationPoi;
import com.td.quicar.app.model.pois.EupFreeFloatingPoi;
import com.td.quicar.app.model.pois.FreeFloatingPoi;
import com.td.quicar.app.model.pois.OneWayStationPoi;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.model.pois.RegistrationShopPoi;
import com.td.quicar.app.model.pois.StationPoi;
import com.td.quicar.app.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The map screen as a signed-in user reaches it from MainActivity, against the backend stand-in,
 * with the device in Berlin.
 */
@RunWith(RobolectricTestRunner.class)
public class QuicarMapFragmentTest {

    /** The stand-in's POIs: 6 stations, 5 free-floating cars, 2 registration shops. */
    private static final int POIS = 13;

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity activity;
    /**
     * Set by openMap; fragment and map stay null until a test calls it.
     */
    private QuicarMapFragment fragment;
    private GoogleMap map;

    private void openMap() {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context, "anna.berger@example.com", "quicar123");
        setDeviceLocation(52.52, 13.405);
        activity = launchMainActivity();
        fragment = (QuicarMapFragment) content();
        // The map the fragment draws on; marker, polygon and polyline checks all read it.
        map = fragment.mapView.getMap();
        // the activity knows the device location once its location client connects
        waitUntil(() -> map.getMarkers().size() == 7 && map.getPolygons().size() == 2 && activity.getLocation() != null);
    }

    private Fragment content() {
        return activity.getFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private static String icon(Marker marker) {
        // Robolectric's shadow bitmap keeps a description of how the bitmap was made, so equal
        // strings mean the same icon.
        return shadowOf(marker.getIcon().getBitmap()).getDescription();
    }

    private Marker markerOf(Class<? extends Poi> type) {
        for (Marker marker : map.getMarkers()) {
            // Cluster markers have no entry in markerMap, so they are skipped; the exact class
            // comparison keeps subclasses from matching.
            if (fragment.markerMap.get(marker) != null && fragment.markerMap.get(marker).getClass() == type) {
                return marker;
            }
        }
        throw new AssertionError("no marker of " + type);
    }

    @Test
    public void poisShowByTypeClusteredWithBusinessAreas() {
        openMap();
        Set<String> icons = new HashSet<>();
        int clusters = 0;
        // A marker with no markerMap entry is a cluster.
        for (Marker marker : map.getMarkers()) {
            if (fragment.markerMap.containsKey(marker)) {
                icons.add(icon(marker));
            } else {
                clusters++;
            }
        }
        // six far-apart POIs of six types, each its own icon; the seven around Alexanderplatz as one
        assertEquals(6, icons.size());
        assertEquals(1, clusters);
    }

    @Test
    public void filtersHideAndShowTheirTypes() {
        openMap();
        // zoomed in, every POI is a marker of its own
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.5215, 13.411), 18));
        // Re-clustering after the camera move is asynchronous, so the test waits until all 13 POIs
        // have their own markers.
        waitUntil(() -> map.getMarkers().size() == POIS);
        // Each filter is paired with the POI class it is expected to hide; mapFilterFreefloating
        // and mapFilterEup are both paired with EupFreeFloatingPoi, and null matches no marker
        // class, so those filters hide no markers.
        assertFilter(fragment.mapFilterStation, StationPoi.class);
        assertFilter(fragment.mapFilterFreefloating, EupFreeFloatingPoi.class);
        assertFilter(fragment.mapFilterUp, FreeFloatingPoi.class);
        assertFilter(fragment.mapFilterEup, EupFreeFloatingPoi.class);
        assertFilter(fragment.mapFilterOneWay, OneWayStationPoi.class);
        assertFilter(fragment.mapFilterDiscount, null);
        assertFilter(fragment.mapFilterChargeStation, ChargingStationPoi.class);
        assertFilter(fragment.mapFilterRegisterPoint, RegistrationShopPoi.class);
        assertFilter(fragment.mapFilterBusinessDistrict, null);
        // The business-district filter acts on polygons: the first click hides every polygon and
        // the second shows them again.
        fragment.mapFilterBusinessDistrict.performClick();
        for (Polygon polygon : map.getPolygons()) {
            assertFalse(polygon.isVisible());
        }
        fragment.mapFilterBusinessDistrict.performClick();
        for (Polygon polygon : map.getPolygons()) {
            assertTrue(polygon.isVisible());
        }
    }

    /** One click hides exactly the markers of the given class, a second shows them again. */
    private void assertFilter(TextView filter, Class<? extends Poi> hidden) {
        // on is true for the first click (filter active, type hidden) and false for the second
        // (everything visible again).
        for (boolean on : new boolean[]{true, false}) {
            filter.performClick();
            assertEquals(on, filter.isActivated());
            for (Marker marker : map.getMarkers()) {
                // At zoom 18 no cluster is left, so every marker has a markerMap entry here.
                boolean ofType = fragment.markerMap.get(marker).getClass() == hidden;
                // A marker stays visible unless the filter is on and the marker is of the type;
                // on=true with ofType=false, for example, expects visible.
                assertEquals(filter.getText() + " " + fragment.markerMap.get(marker), !(on && ofType), marker.isVisible());
            }
        }
    }

    @Test
    public void searchMovesCameraToChosenPlace() {
        openMap();
        // The search menu item shows the search layout.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, fragment.mapSearchMainLayout.getVisibility());
        typeAlexanderplatz();
        // Only one suggestion remains after typeAlexanderplatz.
        assertEquals("Alexanderplatz 1, 10178 Berlin, Deutschland", fragment.mapSearchEditText.getAdapter().getItem(0).toString());
        tapFirstSuggestion();
        // The place's coordinates come from the server; the camera centres there at ZOOM_ENHANCED.
        waitUntil(() -> map.getCameraPosition().target.equals(new LatLng(52.5215, 13.411)));
        assertEquals(QuicarMapFragment.ZOOM_ENHANCED, map.getCameraPosition().zoom, 0);
        // Cancel hides the search layout again.
        activity.findViewById(R.id.mapSearchCancelButton).performClick();
        waitUntil(() -> fragment.mapSearchMainLayout.getVisibility() == View.GONE);
    }

    @Test
    public void searchListChangesOnMainThreadAndFailedPlaceKeepsTheMap() {
        openMap();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        final boolean[] changedOffMain = {false};
        // The observer flags any change notification that comes off the main looper; the |= keeps
        // the flag true once it is set.
        fragment.mapSearchEditText.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changedOffMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        typeAlexanderplatz();
        assertFalse(changedOffMain[0]);
        // no network when the suggestion is tapped: the place can't be fetched, nothing crashes
        assertEquals(new ArrayList<Throwable>(), crashesDuring(() -> {
            // The server stops inside crashesDuring, so the place lookup fails, and idle(1000)
            // lets that failure come through.
            backend.getServer().stop();
            tapFirstSuggestion();
            idle(1000);
        }));
    }

    @Test
    public void positioningMovesCameraToDevice() {
        openMap();
        // Positioning centres the camera exactly on the device location set in openMap, at
        // ZOOM_ENHANCED.
        shadowOf(activity).clickMenuItem(R.id.action_positioning);
        assertEquals(new LatLng(52.52, 13.405), map.getCameraPosition().target);
        assertEquals(QuicarMapFragment.ZOOM_ENHANCED, map.getCameraPosition().zoom, 0);
    }

    /** A map opened once the location is known (here from the menu) shows the banner. */
    @Test
    public void currentBookingShowsBannerThatOpensIt() {
        openMap();
        // Vehicle 201 is booked straight through the service, blocking until the answer, so the
        // next map screen finds a current booking.
        fragment.bookingService.bookVehicle(fragment.preferenceManager.getUserToken(),
                new BookingRequest.BookingRequestBuilder().setVehicleId(201).createBookingRequest()).toBlocking().single();
        // A line already drawn (as a tapped POI's route) when the booking's route comes: the map
        // must be changed on the main thread only. The backend is held until the line is in place.
        final boolean[] removedOffMain = {false};
        // The override records whether any remove happens off the main looper, then removes the
        // line as usual.
        List<Polyline> lines = new ArrayList<Polyline>() {
            @Override
            public boolean remove(Object line) {
                removedOffMain[0] |= Looper.myLooper() != Looper.getMainLooper();
                return super.remove(line);
            }
        };
        // While the server is held, a new map fragment opens whose booking request cannot be
        // answered yet, and the line is put into its polyline field first.
        synchronized (backend.getServer()) {
            activity.findViewById(R.id.menuAuthMap).performClick();
            // A new map fragment has replaced the one openMap set up.
            waitUntil(() -> content() != fragment);
            lines.add(new Polyline(lines, new PolylineOptions()));
            ReflectionHelpers.setField(content(), "polyline", lines.get(0));
        }
        waitUntil(() -> ((QuicarMapFragment) content()).mapCurrentBookings.getChildCount() == 1);
        // Handling the booking's route removed the line that had been put in place.
        assertTrue(lines.isEmpty());
        assertFalse(removedOffMain[0]);
        TextView banner = (TextView) ((QuicarMapFragment) content()).mapCurrentBookings.getChildAt(0);
        // Only the prefix is checked, because the remaining time depends on when the test runs.
        assertTrue(banner.getText().toString().startsWith("Die Reservierung endet in "));
        banner.performClick();
        waitUntil(() -> content() instanceof ReservationDetailFragment);
    }

    @Test
    public void gpsOffAsksOnce() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off before the launch, so the map asks for geolocation to be
        // turned on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openMap();
        assertEquals(activity.getString(R.string.map_enable_geolocation_dialog_message), waitForDialogMessage());
        // Declining the prompt; reset then clears the recorded dialogs, so any dialog on the next
        // launch would be seen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowAlertDialog.reset();
        idle(100);
        launchMainActivity();
        // The second launch shows no dialog, because the earlier refusal was kept.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Types "Alexanderpl", waits for the places answer, then types on to one suggestion. The
     * answer lands in the list's unfiltered values, which the list shows filtered by the text as
     * the user types on.
     */
    private void typeAlexanderplatz() {
        // The partial text starts the places request whose answer the next wait looks for.
        fragment.mapSearchEditText.setText("Alexanderpl");
        waitUntil(() -> {
            // The adapter's private mOriginalValues field is read by reflection; it fills once the
            // answer has arrived, before any filtering.
            List<?> answer = ReflectionHelpers.getField(fragment.mapSearchEditText.getAdapter(), "mOriginalValues");
            return answer != null && !answer.isEmpty();
        });
        // Appending "a" re-filters the answer down to a single entry.
        fragment.mapSearchEditText.append("a");
        waitUntil(() -> fragment.mapSearchEditText.getAdapter().getCount() == 1);
    }

    /** A tap on the first suggestion of the drop-down list. */
    private void tapFirstSuggestion() {
        fragment.mapSearchEditText.showDropDown();
        // The list view comes from the text view's private mPopup field; the idle lets it lay out
        // its rows, so getChildAt(0) exists.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(fragment.mapSearchEditText, "mPopup")).getListView();
        idle(100);
        // Passes the row view, position 0 and id 0, as a real tap would.
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        // A tolerance of 1e-5 degrees lets route points differ slightly from the exact marker and
        // device coordinates.
        assertEquals(expected.latitude, actual.latitude, 1e-5);
        assertEquals(expected.longitude, actual.longitude, 1e-5);
    }

    @Test
    public void tappedPoiShowsRouteThenOpensDetail() {
        openMap();
        // The user pans first: the map's first camera change after the clustering starts listening
        // re-clusters (on a device it comes as the map loads), and a re-cluster clears a selection.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, map.getCameraPosition().zoom));
        // The idle lets that re-cluster finish before the markers are picked.
        idle(1000);
        Marker shop = markerOf(RegistrationShopPoi.class);
        Marker station = markerOf(StationPoi.class);
        String shopIcon = icon(shop);
        String stationIcon = icon(station);
        // Tapping the shop expands its marker, wider than 32 pixels, and draws one route from the
        // device.
        map.tapMarker(shop);
        // the expanded marker, wider for address and walk time
        waitUntil(() -> map.getPolylines().size() == 1 && shop.getIcon().getBitmap().getWidth() > 32);
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        // The route starts at the device location and ends at the shop.
        assertNear(new LatLng(52.52, 13.405), route.get(0));
        assertNear(shop.getPosition(), route.get(route.size() - 1));
        // Tapping the station returns the shop to its first icon, expands the station and redraws
        // the route to end at the station.
        map.tapMarker(station);
        waitUntil(() -> icon(shop).equals(shopIcon) && !icon(station).equals(stationIcon));
        route = map.getPolylines().get(0).getPoints();
        assertNear(station.getPosition(), route.get(route.size() - 1));
        // A second tap on the already selected station opens StationFragment.
        map.tapMarker(station);
        waitUntil(() -> content() instanceof StationFragment);
    }
}
