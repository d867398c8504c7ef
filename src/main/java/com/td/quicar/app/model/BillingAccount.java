/*
 * Holds four strings of an account and moves them through a Parcel one field at a time. In the
 * code shown, only the parcel constructor assigns fields, so an instance made with the no-argument
 * constructor has all four null until something else fills them.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A billing account of the user: the address bills go to and the credit left on it. Parcelled
 * when SwitchBillingActivity returns the chosen account.
 */
public class BillingAccount implements Parcelable {

    /**
     * credits is kept as text and never parsed here.
     */
    private String name;
    private String street;
    private String city;
    private String credits;

    public BillingAccount() {
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getCredits() {
        return credits;
    }

    /**
     * Name, street and city on three lines.
     */
    public String prettyPrinting() {
        // A null part is printed as the word null; for name A, street B and city C the result is
        // "A\nB\nC".
        return name + "\n" + street + "\n" + city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match BillingAccount(Parcel).
        dest.writeString(this.name);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.credits);
    }

    /**
     * Reads in the order writeToParcel wrote: name, street, city, credits. All four are strings,
     * so a mismatch would not fail; it would put values into the wrong fields.
     */
    private BillingAccount(Parcel in) {
        this.name = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        this.credits = in.readString();
    }

    /**
     * Android looks this field up by name when it unparcels a BillingAccount, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BillingAccount> CREATOR = new Parcelable.Creator<BillingAccount>() {
        @Override
        public BillingAccount createFromParcel(Parcel source) {
            return new BillingAccount(source);
        }

        @Override
        public BillingAccount[] newArray(int size) {
            return new BillingAccount[size];
        }
    };
}
