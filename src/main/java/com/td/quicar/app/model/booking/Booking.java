/*
 * Holds one booking, with its identity, time span, start and end points, billing account, vehicle
 * type and an optional route, and can be sent between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order, and a
 * null date travels as -1. equals and hashCode look only at id, type, startDate and endDate.
 * Station points and route can be changed after construction. Other fields are fixed once the
 * object is built.
 */
package com.td.quicar.app.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.model.googleapi.directions.Route;

import java.util.Date;

public class Booking implements Parcelable {

    public static final String KEY = "com.quicar.BOOKING";
    public static final String BLOCK_N_WALK = "blocknwalk";
    private String id;
    private String type;
    private String href;
    private Date startDate;
    private Date endDate;
    private PointGeoJson startStationId;
    private PointGeoJson endStationId;
    private String billingAccountId;
    private String vehicleType;
    /**
     * Not set by the public constructor. It gets a value only through setRoute or when the booking
     * is rebuilt from a Parcel.
     */
    private Route route;

    public Booking() {
    }

    /**
     * Leaves route null until setRoute is called.
     */
    public Booking(final String id,
                   final String type,
                   final String href,
                   final Date startDate,
                   final Date endDate,
                   final PointGeoJson startStationId,
                   final PointGeoJson endStationId,
                   final String billingAccountId,
                   final String vehicleType) {
        this.id = id;
        this.type = type;
        this.href = href;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startStationId = startStationId;
        this.endStationId = endStationId;
        this.billingAccountId = billingAccountId;
        this.vehicleType = vehicleType;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setStartStationId(PointGeoJson startStationId) {
        this.startStationId = startStationId;
    }

    public void setEndStationId(PointGeoJson endStationId) {
        this.endStationId = endStationId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getHref() {
        return href;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public PointGeoJson getStartStation() {
        return startStationId;
    }

    public PointGeoJson getEndStationId() {
        return endStationId;
    }

    public String getBillingAccountId() {
        return billingAccountId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Booking booking = (Booking) o;

        // Dereferences endDate, id, startDate and type of this object directly. All four must be
        // non-null here, or a NullPointerException is thrown.
        if (!endDate.equals(booking.endDate)) return false;
        if (!id.equals(booking.id)) return false;
        if (!startDate.equals(booking.startDate)) return false;
        if (!type.equals(booking.type)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, with the usual factor of 31, so equal bookings
        // get equal hashes. These fields must also be non-null here.
        int result = id.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + startDate.hashCode();
        result = 31 * result + endDate.hashCode();
        return result;
    }

    ////  PARCELABLE  ////

    private Booking(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, type, href, start date, end date,
        // billing account, vehicle type, start station, end station, route. Any change on one side
        // must be made on the other.
        this.id = in.readString();
        this.type = in.readString();
        this.href = in.readString();
        long tmpStartDate = in.readLong();
        // -1 is the marker written for a null date, so it maps back to null. Any other value
        // becomes a Date with those milliseconds.
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.billingAccountId = in.readString();
        this.vehicleType = in.readString();
        // Gives the class loader of the nested type so the Parcel can create PointGeoJson and
        // Route instances.
        this.startStationId = in.readParcelable(PointGeoJson.class.getClassLoader());
        this.endStationId = in.readParcelable(PointGeoJson.class.getClassLoader());
        this.route = in.readParcelable(Route.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.href);
        // writeLong cannot carry null, so a missing date is written as -1. The constructor above
        // turns that back into null.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeString(this.billingAccountId);
        dest.writeString(this.vehicleType);
        // The nested objects are written with flags 0, not with the flags passed in.
        dest.writeParcelable(this.startStationId, 0);
        dest.writeParcelable(this.endStationId, 0);
        dest.writeParcelable(this.route, 0);
    }

    /**
     * Android needs this static CREATOR to rebuild a Booking from a Parcel and to allocate arrays
     * of it.
     */
    public static final Parcelable.Creator<Booking> CREATOR =
            new Parcelable.Creator<Booking>() {
                public Booking createFromParcel(Parcel source) {
                    return new Booking(source);
                }

                public Booking[] newArray(int size) {
                    return new Booking[size];
                }
            };
}
