/*
 * Sends a Booking through a Parcel and reads it back through its CREATOR, checking that the start
 * point, end point and vehicle type survive. Also checks that PointGeoJson equality rests on
 * coordinates alone.
 */
package com.td.quicar.app.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.td.quicar.app.data.deserializers.PoiJsonDeserializer;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.geojson.PointGeoJson;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A booking as it passes between screens, and station points as set and map keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationModelsTest {

    @Test
    public void bookingKeepsItsStationsThroughAParcel() {
        PointGeoJson start = new PointGeoJson(52.52, 13.405);
        PointGeoJson end = new PointGeoJson(52.5209, 13.41);
        Parcel parcel = Parcel.obtain();
        new Booking("1", "blocknwalk", "vehicles/201", new Date(1000), new Date(2000), start, end, "acc-1", "e-up")
                .writeToParcel(parcel, 0);
        // Rewinding is required, because otherwise reading would start after the written data.
        parcel.setDataPosition(0);
        Booking read = Booking.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(start, read.getStartStation());
        // getEndStationId returns the end point rather than an id, and it must equal that point
        // after the round trip.
        assertEquals(end, read.getEndStationId());
        assertEquals("e-up", read.getVehicleType());
    }

    @Test
    public void pointsAtTheSameCoordinatesAreOneKeyWhateverTheirAddress() {
        // GeoJSON order puts longitude before latitude, so [13.405, 52.52] is the same point as
        // new PointGeoJson(52.52, 13.405).
        PointGeoJson withAddress = new PoiJsonDeserializer().gson.fromJson(
                "{\"coordinates\":[13.405,52.52],\"address\":{\"street\":\"Alexanderplatz 1\",\"city\":\"Berlin\"}}",
                PointGeoJson.class);
        // A set of size 1 means equals and hashCode agree and ignore the address.
        assertEquals(1, new HashSet<>(Arrays.asList(withAddress, new PointGeoJson(52.52, 13.405))).size());
    }
}
