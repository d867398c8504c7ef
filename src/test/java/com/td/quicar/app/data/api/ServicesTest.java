/*
 * Builds the app's Retrofit services straight from a fresh ApiModule, without the app's object
 * graph. It calls them through RxJava's blocking view, so each test reads one answer
 * synchronously. BackendRule starts the server and sets the URL properties for each test. The
 * @Before method runs inside the rule, so the rest adapter is built against that test's server.
 * The date test needs no server and checks only the Gson that ApiModule provides.
 */
package com.td.quicar.app.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.td.quicar.app.BackendRule;
import com.td.quicar.app.model.Station;
import com.td.quicar.app.model.Token;
import com.td.quicar.app.model.User;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.booking.BookingResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import retrofit.RestAdapter;

/**
 * The app's services, built as ApiModule builds them, read the backend stand-in's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Rule public final BackendRule backend = new BackendRule();

    private final ApiModule module = new ApiModule();
    private RestAdapter restAdapter;

    @Before
    public void buildServices() {
        restAdapter = module.provideRestAdapter(module.provideEndpoints(), module.provideGson());
    }

    private Token token(String email, String password) {
        // single() throws if the observable ends without a value or emits more than one, and an
        // error from the call is rethrown here.
        return module.provideTokenService(restAdapter).authenticateUser(TokenService.GRANT_TYPE, "YOUR_CLIENT_ID", email, password).toBlocking().single();
    }

    @Test
    public void loginGivesTokenContentUrlAndUser() {
        Token token = token("anna.berger@example.com", "quicar123");
        // The token carries the content URL in getGroupDomain, pointing under the server's /appcms
        // path.
        assertEquals(backend.getServer().getUrl() + "/appcms", token.getGroupDomain());

        // The user is fetched with the access token from the login above.
        User user = module.provideUsersService(restAdapter).getCurrentUser(token.getAccessToken()).toBlocking().single();
        assertEquals("Anna Berger", user.getName());
        assertEquals("Torstraße 12", user.getCurrent().getStreet());
        assertEquals("Berger Design GmbH", user.getAlternatives().get(0).getName());
    }

    @Test
    public void stationAndCarDetails() {
        Station station = module.provideStationService(restAdapter).getStation("stations/1").toBlocking().single();
        // Image URLs are expected to be absolute, under the server's /rest/ path.
        assertEquals(backend.getServer().getUrl() + "/rest/images/station1.png", station.getImageUrl());
        assertTrue(station.getVehicles().get(0).isAvailable());
        // car 102 is booked by someone else for the next three hours
        assertFalse(station.getVehicles().get(1).isAvailable());

        Vehicle car = module.provideVehicleService(restAdapter).getVehicleForFreeFloating("vehicles/201").toBlocking().single();
        assertEquals("B-QC 201", car.getLicensePlate());
        // LatLng equality compares latitude and longitude exactly.
        assertEquals(new LatLng(52.5209, 13.4098), car.getLocation());
        assertEquals(5, car.getDamageCount());
        assertEquals(29, car.getExtraOption().getTariff().getDrive());
        assertEquals(500, car.getExtraOption().getInsuranceCost());
    }

    @Test
    public void datesAreReadOnTheTwentyFourHourClock() {
        // With a 24-hour pattern, 12:30 reads as hour 12. A 12-hour pattern with no AM/PM marker
        // would read 12 as hour 0.
        BookingResponse response = module.provideGson().fromJson("{\"reservationTime\":\"05.03.2015 12:30:00\"}", BookingResponse.class);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(response.getReservationTime());
        assertEquals(12, calendar.get(Calendar.HOUR_OF_DAY));
    }
}
