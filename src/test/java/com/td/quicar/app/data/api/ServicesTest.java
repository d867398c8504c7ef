package com.td.quicar.app.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.maps.android.PolyUtil;
import com.td.quicar.app.BackendRule;
import com.td.quicar.app.model.Station;
import com.td.quicar.app.model.Token;
import com.td.quicar.app.model.User;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.booking.BookingRequest;
import com.td.quicar.app.model.booking.BookingResponse;
import com.td.quicar.app.model.faq.FaqContainer;
import com.td.quicar.app.model.googleapi.directions.Leg;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.googleapi.places.Prediction;
import com.td.quicar.app.model.legal.Category;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.model.pois.StationPoi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import rx.Observable;

/**
 * Each call of the app's services, built as ApiModule builds them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Rule public final BackendRule backend = new BackendRule();

    private final ApiModule module = new ApiModule();
    private RestAdapter restAdapter;
    private GoogleApiServices google;

    @Before
    public void buildServices() {
        restAdapter = module.provideRestAdapter(module.provideEndpoints(), module.provideGson());
        google = module.provideGoogleApiServices(module.provideGoogleApiRestAdapter(module.provideGoogleServicesEndpoint()));
    }

    private Token token(String email, String password) {
        return module.provideTokenService(restAdapter).authenticateUser(TokenService.GRANT_TYPE, "YOUR_CLIENT_ID", email, password).toBlocking().single();
    }

    private static RetrofitError error(Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (RetrofitError e) {
            return e;
        }
        throw new AssertionError("the call succeeded");
    }

    @Test
    public void loginGivesTokenContentUrlAndUser() {
        Token token = token("anna.berger@example.com", "quicar123");
        assertEquals(backend.getServer().getUrl() + "/appcms", token.getGroupDomain());

        User user = module.provideUsersService(restAdapter).getCurrentUser(token.getAccessToken()).toBlocking().single();
        assertEquals("Anna Berger", user.getName());
        assertEquals("Torstraße 12", user.getCurrent().getStreet());
        assertEquals("Berger Design GmbH", user.getAlternatives().get(0).getName());

        assertEquals(403, error(module.provideTokenService(restAdapter).authenticateUser(TokenService.GRANT_TYPE, "YOUR_CLIENT_ID", "anna.berger@example.com", "quicar456")).getResponse().getStatus());
    }

    @Test
    public void passwordResetOfKnownAndUnknownAddress() {
        UsersService users = module.provideUsersService(restAdapter);
        users.resetPassword("ben.kraus@example.com").toBlocking().single();
        assertEquals(404, error(users.resetPassword("nobody@example.com")).getResponse().getStatus());
    }

    @Test
    public void poisOfEveryTypeAndBusinessAreas() {
        PoiService poiService = module.providePoiService(restAdapter);
        List<Poi> pois = poiService.getPois().toBlocking().single().getPoiList();
        Set<String> types = new HashSet<>();
        for (Poi poi : pois) {
            types.add(poi.getClass().getSimpleName());
        }
        assertEquals(7, types.size());
        StationPoi station = (StationPoi) pois.get(0);
        assertEquals("stations/1", station.getHref());
        assertEquals(new LatLng(52.5215, 13.4110), station.getPosition());
        assertEquals("Alexanderplatz 1", station.getPoint().getAddress().getStreet());

        assertEquals(new LatLng(52.54, 13.36), poiService.getBusinessAreas().toBlocking().single().getBusinessArea()[0].getCoordinatesForMap().get(0));
    }

    @Test
    public void stationAndCarDetails() {
        Station station = module.provideStationService(restAdapter).getStation("stations/1").toBlocking().single();
        assertEquals(backend.getServer().getUrl() + "/rest/images/station1.png", station.getImageUrl());
        assertTrue(station.getVehicles().get(0).isAvailable());
        // car 102 is booked by someone else for the next three hours
        assertFalse(station.getVehicles().get(1).isAvailable());

        Vehicle car = module.provideVehicleService(restAdapter).getVehicleForFreeFloating("vehicles/201").toBlocking().single();
        assertEquals("B-QC 201", car.getLicensePlate());
        assertEquals(new LatLng(52.5209, 13.4098), car.getLocation());
        assertEquals(5, car.getDamageCount());
        assertEquals(29, car.getExtraOption().getTariff().getDrive());
        assertEquals(500, car.getExtraOption().getInsuranceCost());
    }

    @Test
    public void bookCarSecondBookingRefusedCancel() {
        BookingService bookings = module.provideBookingService(restAdapter);
        String anna = token("anna.berger@example.com", "quicar123").getAccessToken();
        BookingResponse booked = bookings.bookVehicle(anna, new BookingRequest.BookingRequestBuilder().setVehicleId(201).createBookingRequest()).toBlocking().single();
        assertEquals(1, booked.getBookingId());

        // the screen looks for "400 Bad Request": a second booking of the user, or a car that is taken
        assertTrue(error(bookings.bookVehicle(anna, new BookingRequest.BookingRequestBuilder().setVehicleId(203).createBookingRequest())).getMessage().contains("400 Bad Request"));
        String ben = token("ben.kraus@example.com", "quicar456").getAccessToken();
        assertTrue(error(bookings.bookVehicle(ben, new BookingRequest.BookingRequestBuilder().setVehicleId(201).createBookingRequest())).getMessage().contains("400 Bad Request"));

        Booking[] held = bookings.getBookings(anna).toBlocking().single();
        assertEquals("vehicles/201", held[0].getHref());
        assertEquals(60, (held[0].getEndDate().getTime() - held[0].getStartDate().getTime()) / 60000);
        assertFalse(module.provideVehicleService(restAdapter).getVehicleForFreeFloating(held[0].getHref()).toBlocking().single().isAvailable());

        bookings.cancelBooking(anna, held[0].getId()).toBlocking().single();
        assertEquals(0, bookings.getBookings(anna).toBlocking().single().length);
    }

    @Test
    public void datesAreReadOnTheTwentyFourHourClock() {
        BookingResponse response = module.provideGson().fromJson("{\"reservationTime\":\"05.03.2015 12:30:00\"}", BookingResponse.class);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(response.getReservationTime());
        assertEquals(12, calendar.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void walkingRoute() {
        Route route = google.getDirections("52.52,13.405", "52.5209,13.4098", GoogleApiServices.WALKING, "de", "de").toBlocking().single().getRoutes().get(0);
        Leg leg = route.getLegs().get(0);
        assertEquals("Rathausstraße 5, 10178 Berlin, Deutschland", leg.getEndAddress());
        assertEquals("420 m", leg.getDistance().getText());
        assertEquals("5 Min.", leg.getDuration().getText());
        List<LatLng> path = PolyUtil.decode(route.getOverviewPolyline().getPoints());
        assertEquals(13.405, path.get(0).longitude, 1e-9);
        assertEquals(52.5209, path.get(path.size() - 1).latitude, 1e-9);
        assertEquals(new LatLng(52.52, 13.405), route.getBounds().getSouthwest().getLatLng());
        assertEquals(new LatLng(52.5209, 13.4098), route.getBounds().getNortheast().getLatLng());
    }

    @Test
    public void placeSearchAndDetail() {
        List<Prediction> predictions = google.getPlaces("alexander", "de").toBlocking().single().getPredictions();
        assertEquals(1, predictions.size());
        assertEquals("Alexanderplatz 1, 10178 Berlin, Deutschland", predictions.get(0).toString());
        assertEquals(52.5215, google.getPlaceDetail(predictions.get(0).getPlaceId(), "de").toBlocking().single().getResult().getGeometry().getLocation().getLat(), 1e-9);
    }

    @Test
    public void faqAndLegalFromTheContentServer() {
        // built as the help and legal screens build it, from the content URL that comes with the token
        String url = token("ben.kraus@example.com", "quicar456").getGroupDomain().replace("appcms", "appcms/data/uploads");
        FaqContainer faq = new RestAdapter.Builder().setEndpoint(url)
                .setConverter(new GsonConverter(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create())).build()
                .create(MiscService.class).getFaq().toBlocking().single();
        assertEquals("Registrierung", faq.getFaq().getCategory()[0].getName());
        assertEquals("Wie werde ich Mitglied?", faq.getFaq().getCategory()[0].getTopic()[0].getQuestion());

        Category[] legal = new RestAdapter.Builder().setEndpoint(url).setConverter(new GsonConverter(module.provideGson())).build()
                .create(MiscService.class).getLegal().toBlocking().single().getCategory();
        assertEquals("AGB", legal[0].getName());
        assertEquals(backend.getServer().getUrl() + "/appcms/legal/agb", legal[0].getURL());
    }
}
