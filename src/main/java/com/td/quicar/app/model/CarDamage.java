/*
 * Holds one kind of damage on a car (where it is, its type and how many) and formats it for
 * display, with Parcelable support so Vehicle can parcel its damage list.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarDamage implements Parcelable {

    private String where;
    private String type;
    private int count;

    public CarDamage() {
    }

    public CarDamage(String where, String type, int count) {
        this.where = where;
        this.type = type;
        this.count = count;
    }

    public String getWhere() {
        return where;
    }

    public String getType() {
        return type;
    }

    public String getTranslatedType() {
        // "Dent" matches only exactly, while "Scratch" matches in any case; for example "SCRATCH"
        // gives "Kratzer", but "dent" is returned unchanged.
        return "Dent".equals(type) ? "Dellen" : "Scratch".equalsIgnoreCase(type) ? "Kratzer" : type;
    }

    public int getDamageCount() {
        return count;
    }

    public String getDamageString() {
        // For example, a count of 2 with type "Dent" gives "2 Dellen".
        return count + " " + getTranslatedType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.where);
        dest.writeString(this.type);
        dest.writeInt(this.count);
    }

    public static final Parcelable.Creator<CarDamage> CREATOR = new Parcelable.Creator<CarDamage>() {
        @Override
        public CarDamage createFromParcel(Parcel source) {
            return new CarDamage(source);
        }

        @Override
        public CarDamage[] newArray(int size) {
            return new CarDamage[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them, because a Parcel carries no field
     * names; changing the order on one side only scrambles the values.
     */
    private CarDamage(Parcel in) {
        this.where = in.readString();
        this.type = in.readString();
        this.count = in.readInt();
    }
}
