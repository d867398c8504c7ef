/*
 * Parcels a single long, the per-drive cost, so an Insurance can travel in Intents and Bundles.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An insurance option of a vehicle; its cost per drive is in cents.
 */
public class Insurance implements Parcelable {

    /**
     * In cents, so 250 means 2.50 per drive.
     */
    private long perDrive;

    public Insurance() {
    }

    public long getPerDrive() {
        return perDrive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds this one long and nothing else, so the private constructor reads
        // exactly one.
        dest.writeLong(this.perDrive);
    }

    private Insurance(Parcel in) {
        this.perDrive = in.readLong();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<Insurance> CREATOR = new Parcelable.Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel source) {
            return new Insurance(source);
        }

        @Override
        public Insurance[] newArray(int size) {
            return new Insurance[size];
        }
    };
}
