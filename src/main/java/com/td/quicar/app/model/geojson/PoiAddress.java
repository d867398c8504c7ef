/*
 * Holds a postal address made of a name, street, zip, city and country, and can be passed between
 * components as a Parcelable. It offers a one-line and a two-line text form. Both leave out name
 * and country. equals and hashCode compare street, zip, city and country, and are null-safe, so
 * name never affects equality. writeToParcel and the private Parcel constructor use the same field
 * order.
 */
package com.td.quicar.app.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiAddress implements Parcelable {

    /**
     * Not part of equals or hashCode, so two addresses that differ only by name are equal.
     */
    private String name;
    private String street;
    private String zip;
    private String city;
    private String country;

    /**
     * Leaves every field null. PointGeoJson(latitude, longitude) uses this, so its address starts
     * empty.
     */
    public PoiAddress() {
    }

    /**
     * The streetName argument is stored in street.
     */
    public PoiAddress(final String name,
                      final String streetName,
                      final String zip,
                      final String city,
                      final String country) {
        this.name = name;
        this.street = streetName;
        this.zip = zip;
        this.city = city;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, street, zip, city, country must match the reads in the private
        // constructor below.
        dest.writeString(this.name);
        dest.writeString(this.street);
        dest.writeString(this.zip);
        dest.writeString(this.city);
        dest.writeString(this.country);
    }

    private PoiAddress(Parcel in) {
        this.name = in.readString();
        this.street = in.readString();
        this.zip = in.readString();
        this.city = in.readString();
        this.country = in.readString();
    }

    public static final Parcelable.Creator<PoiAddress> CREATOR =
            new Parcelable.Creator<PoiAddress>() {
                public PoiAddress createFromParcel(Parcel source) {
                    return new PoiAddress(source);
                }

                public PoiAddress[] newArray(int size) {
                    return new PoiAddress[size];
                }
            };

    /**
     * Example: street "Main St 1", zip "12345", city "Town" gives "Main St 1, 12345 Town". A null
     * part is printed as "null".
     */
    public String prettyPrintOneLine() {
        return street + ", " + zip + " " + city;
    }

    /**
     * Same parts as the one-line form, with a line break after the street instead of a comma.
     */
    public String prettyPrint() {
        return street + "\n" + zip + " " + city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // PoiAddress.
        if (o == null || PoiAddress.class != o.getClass()) return false;

        PoiAddress poiAddress = (PoiAddress) o;

        // Each check is null-safe. Two nulls count as equal, and a null never equals a non-null
        // value.
        if (city != null ? !city.equals(poiAddress.city) : poiAddress.city != null) return false;
        if (country != null ? !country.equals(poiAddress.country) : poiAddress.country != null)
            return false;
        if (street != null ? !street.equals(poiAddress.street) : poiAddress.street != null)
            return false;
        if (zip != null ? !zip.equals(poiAddress.zip) : poiAddress.zip != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, in the same way. A null field
        // contributes 0, which keeps equal objects on equal hashes.
        int result = street != null ? street.hashCode() : 0;
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        return result;
    }
}
