/*
 * Bundles a vehicle's optional costs (a pre-air-conditioning cost, insurance options and a tariff)
 * with links to their details. It derives the insurance cost both as a number and as text.
 * SerializedName maps the two href-named JSON keys onto the details fields. It is parceled as part
 * of Vehicle, and the insurance list and tariff go through their own creators.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleExtraOption implements Parcelable {
    private long preAirConditionCost;
    private List<Insurance> insurance;
    private Tariff tariff;
    @SerializedName("hrefDetailsOfInsurance")
    private String insuranceDetailsHref;
    @SerializedName("hrefDetailsOfTariffs")
    private String tariffDetailsHref;

    public VehicleExtraOption(long preAirConditioningCost, List<Insurance> insurance, Tariff tariff, String insuranceDetailsHref, String tariffDetailsHref) {
        this.preAirConditionCost = preAirConditioningCost;
        this.insurance = insurance;
        this.tariff = tariff;
        this.insuranceDetailsHref = insuranceDetailsHref;
        this.tariffDetailsHref = tariffDetailsHref;
    }

    public VehicleExtraOption() {

    }

    public long getPreAirConditionCost() {
        return preAirConditionCost;
    }

    public long getInsuranceCost() {
        long result = 0;
        try {
            // Only the first insurance's per-drive cost counts. A null or empty list or a null
            // entry gives 0; a list read from a Parcel is empty rather than null.
            result = insurance.get(0).getPerDrive();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            result = 0;
        }
        return result;
    }

    public String getInsuranceCostText() {
        String result = "";
        try {
            // Uses the same source as getInsuranceCost; for example, 5 gives "5€". A null or
            // empty list or a null entry gives "".
            result = insurance.get(0).getPerDrive() + "€";
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            result = "";
        }
        return result;
    }

    public Tariff getTariff() {
        return tariff;
    }

    /**
     * The href values are returned exactly as stored; no server base is prepended here, unlike the
     * image URLs.
     */
    public String getInsuranceDetailsHref() {
        return insuranceDetailsHref;
    }

    public String getTariffDetailsHref() {
        return tariffDetailsHref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.preAirConditionCost);
        dest.writeTypedList(this.insurance);
        // The tariff is written with flags 0 whatever flags this method receives.
        dest.writeParcelable(this.tariff, 0);
        dest.writeString(this.insuranceDetailsHref);
        dest.writeString(this.tariffDetailsHref);
    }

    private VehicleExtraOption(Parcel in) {
        this.preAirConditionCost = in.readLong();
        // Reads follow the order writeToParcel wrote, and the list must exist before readTypedList
        // can fill it.
        this.insurance = new ArrayList<>();
        in.readTypedList(this.insurance, Insurance.CREATOR);
        // Tariff's class loader lets readParcelable find its creator; a null tariff comes back as
        // null.
        this.tariff = in.readParcelable(Tariff.class.getClassLoader());
        this.insuranceDetailsHref = in.readString();
        this.tariffDetailsHref = in.readString();
    }

    public static final Parcelable.Creator<VehicleExtraOption> CREATOR = new Parcelable.Creator<VehicleExtraOption>() {
        @Override
        public VehicleExtraOption createFromParcel(Parcel source) {
            return new VehicleExtraOption(source);
        }

        @Override
        public VehicleExtraOption[] newArray(int size) {
            return new VehicleExtraOption[size];
        }
    };
}
