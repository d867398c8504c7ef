/*
 * Models a single point as a LatLng with an optional PoiAddress, and can be passed between
 * components as a Parcelable. Equality and hashing use only the coordinates, so two points at the
 * same place with different addresses are equal. A point created with the no-argument constructor
 * has null coordinates. The coordinate getters, toString, equals and hashCode all dereference
 * them.
 */
package com.td.quicar.app.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

// just Point of GeoJSON

public class PointGeoJson implements Parcelable {
    private LatLng coordinates;
    private PoiAddress address;

    /**
     * Leaves coordinates and address null. They must be set, for example by Parcel reading, before
     * the coordinate methods are called.
     */
    public PointGeoJson() {
    }

    /**
     * True only when an address exists and its city, country, street and zip are all non-empty.
     * The name is not checked. A point built from latitude and longitude starts with an all-null
     * address, so this returns false until that address is filled.
     */
    public boolean isAddressAvailable(){
        return address != null && !TextUtils.isEmpty(address.getCity()) && !TextUtils.isEmpty(address.getCountry()) && !TextUtils.isEmpty(address.getStreet()) && !TextUtils.isEmpty(address.getZip());
    }

    public PoiAddress getAddress() {
        return address;
    }

    public PointGeoJson(double latitude, double longitude) {
        this.coordinates = new LatLng(latitude, longitude);
        address = new PoiAddress();
    }

    public double getLatitude() {
        return coordinates.latitude;
    }

    public double getLongitude() {
        return coordinates.longitude;
    }

    public LatLng getLatLng() {
        return coordinates;
    }

    @Override
    public String toString() {
        // Formats the point as "latitude,longitude", for example "52.5,13.4".
        return coordinates.latitude + "," + coordinates.longitude;
    }

    /// PARCELABLE ///


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the given flags on for the coordinates and writes the address with flags 0. The
        // read order in the private constructor must match.
        dest.writeParcelable(this.coordinates, flags);
        dest.writeParcelable(this.address, 0);
    }

    private PointGeoJson(Parcel in) {
        coordinates = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readParcelable(PoiAddress.class.getClassLoader());
    }

    public static final Parcelable.Creator<PointGeoJson> CREATOR =
            new Parcelable.Creator<PointGeoJson>() {
                public PointGeoJson createFromParcel(Parcel source) {
                    return new PointGeoJson(source);
                }

                public PointGeoJson[] newArray(int size) {
                    return new PointGeoJson[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PointGeoJson.class != o.getClass()) return false;

        PointGeoJson that = (PointGeoJson) o;

        // Ignores the address. The coordinates of this point must be non-null.
        return coordinates.equals(that.coordinates);

    }

    @Override
    public int hashCode() {
        // Only coordinates are hashed, as equals compares only them.
        return coordinates.hashCode();
    }
}
