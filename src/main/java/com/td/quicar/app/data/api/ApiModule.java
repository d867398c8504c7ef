/*
 * Builds the networking objects the app injects: two fixed endpoints, a Gson with a custom date
 * format and deserializers, two Retrofit RestAdapters and Picasso. The plain adapter joins the
 * server endpoint, an OkHttp client and the Gson converter, and six service interfaces are created
 * from it. GoogleApiServices is created instead from a second adapter on the Google endpoint, kept
 * apart by the GoogleServices qualifier. Every provider is @Singleton, so each object is built
 * once per graph.
 */
package com.td.quicar.app.data.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.QuicarModule;
import com.td.quicar.app.data.CustomPicassoDownloader;
import com.td.quicar.app.data.deserializers.LatLngDeserializer;
import com.td.quicar.app.data.deserializers.LegalJsonDeserializer;
import com.td.quicar.app.data.deserializers.PoiJsonDeserializer;
import com.td.quicar.app.model.legal.Legal;
import com.td.quicar.app.model.pois.Poi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@dagger.Module(
    includes = {
        QuicarModule.class
    },
    library = true
)
public final class ApiModule {

  public static final String SERVER_URL = "https://carsharing.example/rest/";

  // The service interfaces concatenate this into their header annotations, so it has to stay a
  // compile-time constant for those annotation values to compile.
  public static final String API_KEY_NORDSYS = "YOUR_API_KEY";
  public static final String API_KEY_NAME = "Api-Key";
  public static final String GOOGLE_SERVICES_URL = "https://maps.googleapis.com/maps/api";
  // NONE turns off Retrofit's request and response logging for both adapters.
  public static final RestAdapter.LogLevel LOG_LEVEL = RestAdapter.LogLevel.NONE;

  // The system properties "quicar.server.url" and "quicar.google.url" point the app at another
  // server; unset, the constants above are used.
  public static String serverUrl() {
    return System.getProperty("quicar.server.url", SERVER_URL);
  }

  @Provides @Singleton Endpoint provideEndpoints() {
    // The property is read when this singleton is first requested, so setting it afterwards does
    // not redirect calls.
    return Endpoints.newFixedEndpoint(serverUrl());
  }

  @GoogleServices @Provides @Singleton Endpoint provideGoogleServicesEndpoint() {
    return Endpoints.newFixedEndpoint(System.getProperty("quicar.google.url", GOOGLE_SERVICES_URL));
  }

  @Provides @Singleton Gson provideGson() {

    // JSON dates must be day.month.year with 24-hour time to parse. Poi, LatLng and Legal values
    // go through the registered deserializers instead of Gson's reflection.
    return new GsonBuilder()
        .setDateFormat("dd.MM.yyyy HH:mm:ss")
        .registerTypeAdapter(Poi.class, new PoiJsonDeserializer())
        .registerTypeAdapter(LatLng.class, new LatLngDeserializer())
        .registerTypeAdapter(Legal.class, new LegalJsonDeserializer())
        .create();
  }

  @GoogleServices @Provides @Singleton RestAdapter provideGoogleApiRestAdapter(@GoogleServices Endpoint endpoint) {
    // No client or converter is set here, so Retrofit's defaults apply and the custom Gson above
    // is not used for Google responses.
    return new RestAdapter.Builder()
        .setLogLevel(LOG_LEVEL)
        .setEndpoint(endpoint)
        .build();
  }

  @Provides @Singleton RestAdapter provideRestAdapter(Endpoint endpoint, Gson gson) {
    return new RestAdapter.Builder()
        .setClient(new OkClient())
        .setLogLevel(LOG_LEVEL)
        .setEndpoint(endpoint)
        .setConverter(new GsonConverter(gson))
        .build();
  }

  // This and the other unqualified services below all call the unqualified Endpoint above.
  @Provides @Singleton PoiService providePoiService(RestAdapter restAdapter) {
    return restAdapter.create(PoiService.class);
  }

  @Provides @Singleton GoogleApiServices provideGoogleApiServices(@GoogleServices RestAdapter restAdapter) {
    // This is the only service here that takes the qualified adapter.
    return restAdapter.create(GoogleApiServices.class);
  }

  @Provides @Singleton TokenService provideTokenService(RestAdapter restAdapter) {
    return restAdapter.create(TokenService.class);
  }

  @Provides @Singleton UsersService provideUsersService(RestAdapter restAdapter) {
    return restAdapter.create(UsersService.class);
  }

  @Provides @Singleton VehicleService provideVehicleService(RestAdapter restAdapter) {
    return restAdapter.create(VehicleService.class);
  }

  @Provides @Singleton BookingService provideBookingService(RestAdapter restAdapter) {
    return restAdapter.create(BookingService.class);
  }

  @Provides @Singleton StationService provideStationService(RestAdapter restAdapter) {
    return restAdapter.create(StationService.class);
  }

  @Provides @Singleton Picasso providePicasso(QuicarApplication app) {
    Picasso.Builder builder = new Picasso.Builder(app);
    // Images load through CustomPicassoDownloader instead of Picasso's default downloader.
    builder.downloader(new CustomPicassoDownloader(app));
    return builder.build();
  }
}
