/*
 * Describes a rental station with its vehicles and the destination stations reachable from it. It
 * is built from the public constructor or the no-argument one and is passed between Android
 * components as a Parcelable. Vehicles and destination stations are parceled recursively through
 * their own creators, so a whole tree of stations travels in one Parcel.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Station implements Parcelable {
    private int id;
    private String type;
    private int discount;
    private String imageUrl;
    private List<Vehicle> vehicles;
    private List<Station> destinationStations;

    Station() {
    }

    public Station(int id, String type, int discount, String imageUrl, List<Vehicle> vehicles, List<Station> destinationStations) {
        this.id = id;
        this.type = type;
        this.discount = discount;
        this.imageUrl = imageUrl;
        this.vehicles = vehicles;
        this.destinationStations = destinationStations;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getDiscount() {
        return discount;
    }

    public String getImageUrl() {
        // The stored imageUrl is a path relative to the server. The base comes from the
        // quicar.server.url system property or a built-in default, and a null imageUrl yields the
        // base followed by "null".
        return System.getProperty("quicar.server.url", "https://api.example/rest/") + imageUrl;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public List<Station> getDestinationStations() {
        return destinationStations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.discount);
        dest.writeString(this.imageUrl);
        // writeTypedList records each list's size before its elements; a null list is written as
        // absent and comes back as an empty list from the reading constructor below.
        dest.writeTypedList(this.vehicles);
        dest.writeTypedList(this.destinationStations);
    }

    private Station(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.discount = in.readInt();
        this.imageUrl = in.readString();
        // The lists are created first because readTypedList fills an existing list rather than
        // returning one, and the reads mirror the write order field by field.
        this.vehicles = new ArrayList<>();
        in.readTypedList(this.vehicles, Vehicle.CREATOR);
        this.destinationStations = new ArrayList<>();
        in.readTypedList(this.destinationStations, Station.CREATOR);
    }

    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };
}
