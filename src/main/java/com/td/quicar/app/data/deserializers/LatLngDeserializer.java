/*
 * Turns a two-number JSON array into a LatLng, swapping the order of the two numbers on the way.
 */
package com.td.quicar.app.data.deserializers;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads GeoJSON coordinates, which give the longitude first: [13.405, 52.52] is latitude 52.52,
 * longitude 13.405.
 */
public class LatLngDeserializer implements JsonDeserializer<LatLng> {

    @Override
    public LatLng deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray coordinates = json.getAsJsonArray();
        // Index 1 becomes latitude and index 0 longitude. Elements after index 1 are ignored, and
        // an array that is too short or an input that is not an array throws instead of returning
        // a point.
        return new LatLng(coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble());
    }
}
