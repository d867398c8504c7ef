/*
 * Carries two per-minute prices and parcels them as two longs.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Prices of a vehicle in cents per minute, while driving and while parked.
 */
public class Tariff implements Parcelable {

    /**
     * Cents per minute while driving, so 29 means 0.29 per minute.
     */
    private long drive;
    /**
     * Cents per minute while parked.
     */
    private long wait;

    public Tariff() {
    }

    public long getDrive() {
        return drive;
    }

    public long getWait() {
        return wait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // drive is written first and wait second. The private constructor must read them in that
        // order, or a drive price of 29 and a wait price of 19 come back swapped with no error.
        dest.writeLong(this.drive);
        dest.writeLong(this.wait);
    }

    private Tariff(Parcel in) {
        this.drive = in.readLong();
        this.wait = in.readLong();
    }

    public static final Parcelable.Creator<Tariff> CREATOR = new Parcelable.Creator<Tariff>() {
        @Override
        public Tariff createFromParcel(Parcel source) {
            return new Tariff(source);
        }

        @Override
        public Tariff[] newArray(int size) {
            return new Tariff[size];
        }
    };
}
