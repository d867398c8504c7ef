/*
 * Models a rentable car with its damages, unavailable periods, pricing extras, fuel, range and
 * GeoJSON location. It derives values such as the total damage count, the fuel level scaled to a
 * percent and whether the car is free half an hour from now. It moves between Android components
 * as a Parcelable, and its nested lists and extras are parceled through their own creators. The
 * location is not written to the Parcel, so a Vehicle rebuilt from one has no location:
 * getLocation returns null, getLocationRepresentation returns "", and getLatitude or getLongitude
 * throw.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.td.quicar.app.model.geojson.PointGeoJson;

import java.util.ArrayList;
import java.util.List;

public class Vehicle implements Parcelable {

    private String licensePlate;
    private String carModel;
    private int seats;
    private String fuelType;
    private List<CarDamage> carDamages;
    private List<Unavailability> unavailablePeriods;
    private VehicleExtraOption extraOption;
    private float fuelLevel;
    private double range;
    private PointGeoJson location;
    private String id;
    private String imageUrl;

    public Vehicle(String licensePlate, String carModel, int seats, String fuelType, List<CarDamage> carDamages, List<Unavailability> unavailablePeriods, VehicleExtraOption extraOptions, float fuelLevel, double range, String vehicleId, String imageUrl) {
        this.licensePlate = licensePlate;
        this.carModel = carModel;
        this.seats = seats;
        this.fuelType = fuelType;
        this.carDamages = carDamages;
        this.unavailablePeriods = unavailablePeriods;
        this.extraOption = extraOptions;
        this.fuelLevel = fuelLevel;
        this.range = range;
        this.id = vehicleId;
        this.imageUrl = imageUrl;
    }

    public Vehicle() {
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getCarModel() {
        return carModel;
    }

    public int getSeats() {
        return seats;
    }

    public String getFuelType() {
        return fuelType;
    }

    public List<CarDamage> getCarDamages() {
        return carDamages;
    }

    public List<Unavailability> getUnavailablePeriods() {
        return unavailablePeriods;
    }

    public VehicleExtraOption getExtraOption() {
        return extraOption;
    }

    public float getFuelLevel() {
        // Scales the stored value by 100; for example, 0.45 becomes 45.0.
        return fuelLevel * 100;
    }

    public double getRange() {
        return range;
    }

    public String getId() {
        // Null becomes "", so callers can compare or concatenate the id without a null check.
        return id == null ? "" : id;
    }

    public String getImageUrl() {
        // Prefixes the relative imageUrl with the quicar.server.url property or its default, as
        // Station does.
        return System.getProperty("quicar.server.url", "https://api.example/rest/") + imageUrl;
    }


    public int getDamageCount() {
        int result = 0;

        // Sums the counts of all damage entries; for example, entries of 2 and 3 give 5. A null
        // entry anywhere makes the whole result 0 through the caught exception, not a partial sum.
        if (getCarDamages().size() == 0) {
            return 0;
        } else {
            try {
                for (int i = 0; i < getCarDamages().size(); i++) {
                    result = result + getCarDamages().get(i).getDamageCount();
                }
            } catch (NullPointerException e) {
                return 0;
            }
        }
        return result;
    }

    public boolean isAvailable() {
        // checks availability 30 minutes from now
        long in30Minutes = System.currentTimeMillis() + 30 * 60 * 1000;

        // A single period covering that instant makes the car unavailable; an empty list means
        // available.
        for (Unavailability unavailability : unavailablePeriods) {
            if (unavailability.isUnavailable(in30Minutes)) {
                return false;
            }
        }

        return true;
    }

    public String getLocationRepresentation() {
        return location != null ? location.toString() : "";
    }

    public LatLng getLocation() {
        return location != null ? location.getLatLng() : null;
    }

    public PointGeoJson getFullLocation() {
        return location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reading constructor exactly, since a Parcel carries
        // no names.
        dest.writeString(this.licensePlate);
        dest.writeString(this.carModel);
        dest.writeInt(this.seats);
        dest.writeString(this.fuelType);
        dest.writeTypedList(this.carDamages);
        dest.writeTypedList(this.unavailablePeriods);
        dest.writeParcelable(this.extraOption, flags);
        dest.writeFloat(this.fuelLevel);
        dest.writeDouble(this.range);
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
    }

    private Vehicle(Parcel in) {
        this.licensePlate = in.readString();
        this.carModel = in.readString();
        this.seats = in.readInt();
        this.fuelType = in.readString();
        this.carDamages = new ArrayList<>();
        in.readTypedList(this.carDamages, CarDamage.CREATOR);
        this.unavailablePeriods = new ArrayList<>();
        in.readTypedList(this.unavailablePeriods, Unavailability.CREATOR);
        // The class loader lets readParcelable find VehicleExtraOption's creator; a null extra
        // option is written as null and read back as null.
        this.extraOption = in.readParcelable(VehicleExtraOption.class.getClassLoader());
        this.fuelLevel = in.readFloat();
        this.range = in.readDouble();
        this.id = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel source) {
            return new Vehicle(source);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };


}
