/*
 * Signs a user in, books car 201 through the app's own injected booking service, and only then
 * launches the main activity, so the reservations list has one entry to load. The tests click
 * views and then poll with waitUntil, because loading, fragment swaps and map drawing finish after
 * the click returns. openList taps the reservations menu entry and waits for one row.
 * openDetailFromList clicks that row, and waitForDetail waits until mainContainer holds the detail
 * showing plate B-QC 201. Bookings are read back from the server with the token the preferences
 * hold.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import static com.td.quicar.app.QuicarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.td.quicar.app.BackendRule;
import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.QuicarTestSupport;
import com.td.quicar.app.R;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.booking.BookingRequest;
import com.td.quicar.app.ui.activities.CarDamageActivity;
import com.td.quicar.app.ui.activities.MainActivity;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reservations list, reservation detail and car damage, signed in with a booking of car 201. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {

    @Rule public BackendRule backend = new BackendRule();

    private ReservationsListFragment services;
    private MainActivity activity;

    @Before
    public void signInAndBook() {
        QuicarTestSupport.signIn(RuntimeEnvironment.getApplication(), "anna.berger@example.com", "quicar123");
        // The app's own services, to hold a booking and to read the held ones.
        services = new ReservationsListFragment();
        // The fragment is never attached to the activity; it is used only for its injected
        // bookingService and preferenceManager.
        QuicarApplication.get(RuntimeEnvironment.getApplication()).inject(services);
        // toBlocking().first() waits for the server's answer, so the booking exists before the
        // activity starts, and a refused booking throws here rather than inside a test.
        services.bookingService.bookVehicle(token(), new BookingRequest.BookingRequestBuilder().setVehicleId(201)
                .createBookingRequest()).toBlocking().first();
        // The detail map's route starts here, which is why the detail test expects its first point
        // at latitude 52.52.
        QuicarTestSupport.setDeviceLocation(52.52, 13.405);
        activity = QuicarTestSupport.launchMainActivity();
    }

    @Test
    public void listShowsBookingAndOpensDetail() {
        ListView list = openList();
        // The row is built straight from the adapter with no recycled view; it is itself a
        // TextView, with model and number on the first line and a time span ending in Uhr on the
        // second.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row).getText().toString().matches("e-up! \\(Nr\\. 1\\)\n.+ - .+ Uhr"));
        list.performItemClick(row, 0, 0);
        waitForDetail();
    }

    @Test
    public void detailShowsCarRouteAndCountdownUntilTheEnd() {
        ReservationDetailFragment detail = openDetailFromList();
        assertEquals("72%, ca. 115 km", text(R.id.reservationDetailCarBattery));
        assertEquals("5 Sch\u00e4den bekannt", text(R.id.reservationDetailDamageCount));
        // Polled rather than read once, since the countdown text, for example "Noch 14:59 Minuten
        // reserviert", is expected to appear later.
        waitUntil(() -> text(R.id.reservationDetailsTimeRemaining).matches("Noch \\d+:\\d\\d Minuten reserviert"));
        GoogleMap map = detail.mapView.getMap();
        waitUntil(() -> map.getPolylines().size() == 1);
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertEquals(52.52, route.get(0).latitude, 1e-4);
        // The last point is the route's destination, the booked car, expected at latitude 52.5209
        // within 1e-4.
        assertEquals(52.5209, route.get(route.size() - 1).latitude, 1e-4);
        // LatLngBounds takes southwest then northeast, so this check holds only while the route's
        // start lies south-west of its end.
        assertTrue(new LatLngBounds(route.get(0), route.get(route.size() - 1)).contains(map.getCameraPosition().target));
        // The countdown hides itself once the booking has ended.
        detail.booking = new Booking("1", "blocknwalk", "vehicles/201", new Date(), new Date(System.currentTimeMillis() - 1000), null, null, null, null);
        waitUntil(() -> activity.findViewById(R.id.reservationDetailsTimeRemaining).getVisibility() == View.GONE);
    }

    @Test
    public void cancelAsksAndDropsTheBookingOnlyOnOk() {
        openDetailFromList();
        activity.findViewById(R.id.reservationDetailCancelButton).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Dismissing with the negative button must leave the setup's booking on the server, which
        // is read directly here, not from the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, services.bookingService.getBookings(token()).toBlocking().first().length);

        activity.findViewById(R.id.reservationDetailCancelButton).performClick();
        QuicarTestSupport.confirmDialog();
        waitUntil(() -> current() instanceof QuicarMapFragment);
        assertEquals(0, services.bookingService.getBookings(token()).toBlocking().first().length);
    }

    @Test
    public void reportDamageOpensTheBookedCarsDamages() {
        openDetailFromList();
        activity.findViewById(R.id.reservationDetailsReportDamage).performClick();
        // Robolectric records the started activity instead of launching it, so the damage screen
        // is built from the recorded intent below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarDamageActivity.class.getName(), intent.getComponent().getClassName());
        CarDamageActivity damage = Robolectric.buildActivity(CarDamageActivity.class, intent).setup().get();
        assertEquals("B-QC 201", ((TextView) damage.findViewById(R.id.damagesLicensePlate)).getText().toString());
    }

    private ReservationDetailFragment openDetailFromList() {
        openList().performItemClick(null, 0, 0);
        return waitForDetail();
    }

    private ListView openList() {
        activity.findViewById(R.id.menuAuthReservation).performClick();
        // The list and its adapter appear only once the reservations screen is shown and loaded,
        // so either may be null while polling; a count of 1 is the setup's booking.
        waitUntil(() -> {
            ListView list = (ListView) activity.findViewById(R.id.reservationListView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        return (ListView) activity.findViewById(R.id.reservationListView);
    }

    private ReservationDetailFragment waitForDetail() {
        // Checking the plate too waits until the detail has its vehicle, not just until the
        // fragment has been swapped in.
        waitUntil(() -> current() instanceof ReservationDetailFragment && "B-QC 201".equals(text(R.id.reservationDetailVehiclePlate)));
        return (ReservationDetailFragment) current();
    }

    private Fragment current() {
        return activity.getFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private String text(int id) {
        View view = activity.findViewById(id);
        // Returning null for a view not yet in the hierarchy lets the polling lambdas run before a
        // screen exists.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private String token() {
        return services.preferenceManager.getUserToken();
    }
}
