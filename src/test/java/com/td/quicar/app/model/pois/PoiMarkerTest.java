/*
 * Builds single POIs from a minimal JSON object through PoiJsonDeserializer and checks which
 * collapsed and expanded marker layouts each backend type string gets. poi writes the type and
 * discount into a fixed object that has one location, and assertMarkers compares both layouts,
 * labelling each failure with its type and discount. A non-zero discount changes only a station's
 * collapsed marker, and an unknown type yields no POI at all.
 */
package com.td.quicar.app.model.pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.td.quicar.app.R;
import com.td.quicar.app.data.deserializers.PoiJsonDeserializer;

import org.junit.Test;

/**
 * Which marker each POI type of the backend gets, collapsed and expanded, as PoiJsonDeserializer
 * builds it.
 */
public class PoiMarkerTest {

    /**
     * The object carries only type, href, discount and one coordinate pair; for example,
     * ("Station", 10) becomes
     * {"type":"Station","href":"x","discount":10,"location":{"coordinates":[13.4,52.5]}}.
     */
    private static Poi poi(String type, int discount) {
        String json = "{\"type\":\"" + type + "\",\"href\":\"x\",\"discount\":" + discount
                + ",\"location\":{\"coordinates\":[13.4,52.5]}}";
        // The context argument is null, so the deserializer runs without a Gson context behind it.
        return new PoiJsonDeserializer().deserialize(new JsonParser().parse(json), Poi.class, null);
    }

    private static void assertMarkers(String type, int discount, int layout, int expanded) {
        Poi poi = poi(type, discount);
        // The "type discount" message tells which case failed, since every case runs in this one
        // test method.
        assertEquals(type + " " + discount, layout, poi.getPoiLayout());
        assertEquals(type + " " + discount, expanded, poi.getExpandedLayout());
    }

    @Test
    public void eachTypeGetsItsMarker() {
        assertMarkers("Station", 0, R.layout.marker_station, R.layout.marker_expanded_station);
        // Same type with discount 10: only the collapsed layout switches to the discount marker,
        // and the expanded one stays the same.
        assertMarkers("Station", 10, R.layout.marker_station_discount, R.layout.marker_expanded_station);
        assertMarkers("StationWithCharging", 0, R.layout.marker_station, R.layout.marker_expanded_station);
        assertMarkers("One way station", 0, R.layout.marker_one_way_station, R.layout.marker_expanded_one_way_station);
        assertMarkers("PublicChargingStation", 0, R.layout.marker_public_charging_station, R.layout.marker_expanded_public_charging_station);
        // ExclusiveChargingStation with discount 5 still gets its plain marker, so among these
        // cases the discount marker appears only for "Station".
        assertMarkers("ExclusiveChargingStation", 5, R.layout.marker_exclusive_charging_station, R.layout.marker_expanded_exclusive_charging_station);
        assertMarkers("Registration Shop", 0, R.layout.marker_registration_shop, R.layout.marker_expanded_registration_shop);
        assertMarkers("Free Floating Up!", 0, R.layout.marker_up_free_float_simple, R.layout.marker_expanded_up_free_float);
        assertMarkers("Free Floating e-up!", 0, R.layout.marker_eup_free_float_simple, R.layout.marker_expanded_eup_free_float);
        // An unrecognised type returns null rather than throwing.
        assertNull(poi("Bus stop", 0));
    }
}
