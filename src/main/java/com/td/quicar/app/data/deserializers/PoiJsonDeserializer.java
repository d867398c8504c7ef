/*
 * Turns each point-of-interest JSON object into one of several Poi subclasses, chosen by its
 * "type" string. Every branch reads "href" and the "location" object. The location goes through a
 * separate Gson whose LatLng adapter handles the coordinates, and only some types also take a
 * discount. An unknown type logs an error and yields null, so anything collecting these results
 * must allow null entries.
 */
package com.td.quicar.app.data.deserializers;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.model.pois.ChargingStationPoi;
import com.td.quicar.app.model.pois.EupFreeFloatingPoi;
import com.td.quicar.app.model.pois.ExclusiveChargingStationPoi;
import com.td.quicar.app.model.pois.FreeFloatingPoi;
import com.td.quicar.app.model.pois.OneWayStationPoi;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.model.pois.RegistrationShopPoi;
import com.td.quicar.app.model.pois.StationPoi;

import java.lang.reflect.Type;

import timber.log.Timber;

public class PoiJsonDeserializer implements JsonDeserializer<Poi> {

    // Gson with a custom LatLng deserialization for the locations
    public final Gson gson = new GsonBuilder().registerTypeAdapter(LatLng.class, new LatLngDeserializer()).create();

    @Override
    public Poi deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        Poi poi;

        // Matching is exact and case-sensitive; a missing "type" key makes get return null and
        // getAsString throw, which aborts parsing of the whole response.
        switch (jsonObject.get("type").getAsString()) {
            case "Free Floating e-up!":
                poi = new EupFreeFloatingPoi(href(jsonObject), pointGeoJson(jsonObject), discount(jsonObject));
                break;
            case "Free Floating Up!":
                poi = new FreeFloatingPoi(href(jsonObject), pointGeoJson(jsonObject), discount(jsonObject));
                break;
            // One-way stations, exclusive charging stations and registration shops take no
            // discount.
            case "One way station":
                poi = new OneWayStationPoi(href(jsonObject), pointGeoJson(jsonObject));
                break;
            case "Station":
                poi = new StationPoi(href(jsonObject), pointGeoJson(jsonObject), discount(jsonObject));
                break;
            // Stations with and without charging both become a plain StationPoi, so the two cannot
            // be told apart after parsing.
            case "StationWithCharging":
                poi = new StationPoi(href(jsonObject), pointGeoJson(jsonObject), discount(jsonObject));
                break;
            case "PublicChargingStation":
                poi = new ChargingStationPoi(href(jsonObject), pointGeoJson(jsonObject), discount(jsonObject));
                break;
            case "ExclusiveChargingStation":
                poi = new ExclusiveChargingStationPoi(href(jsonObject), pointGeoJson(jsonObject));
                break;
            case "Registration Shop":
                poi = new RegistrationShopPoi(href(jsonObject), pointGeoJson(jsonObject));
                break;
            default:
                poi = null;
                Timber.e("no matching type! Received %s", jsonObject.get("type").getAsString());
        }

        return poi;
    }

    /**
     * Retrieves a possible discount, 0 if it is missing or invalid
     */
    private int discount(JsonObject jsonObject) {
        // Any failure is swallowed and leaves 0, whether the key is absent, the value is JSON null
        // or it is not numeric; for example "15" as a string gives 15, but "abc" gives 0.
        int discount = 0;
        try {
            discount = jsonObject.get("discount").getAsInt();
        } catch (Exception e) {
        }
        return discount;
    }

    private String href(JsonObject json) {
        // Unlike discount, a missing href throws, so every POI must carry one.
        return json.get("href").getAsString();
    }

    private PointGeoJson pointGeoJson(JsonObject json) {
        // getAsJsonObject returns null when "location" is absent, and Gson then returns null; a
        // location that is not an object throws ClassCastException.
        return gson.fromJson(json.getAsJsonObject("location"), PointGeoJson.class);
    }
}
