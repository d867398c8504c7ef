/*
 * A period, held as two dates, that Vehicle uses to decide availability; it tests an instant
 * against the window and is parceled as two millisecond timestamps.
 */
package com.td.quicar.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Unavailability implements Parcelable {

    private Date from;
    private Date to;

    Unavailability() {
    }

    Unavailability(Date from, Date to) {
        this.from = from;
        this.to = to;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public boolean isUnavailable(long milis) {
        // Both bounds are exclusive, so an instant exactly equal to from or to counts as outside
        // the period; both dates must be set, or getTime throws.
        return milis > getFrom().getTime() && milis < getTo().getTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A value of -1 marks a null date, and the reading constructor maps -1 back to null.
        dest.writeLong(this.from != null ? this.from.getTime() : -1);
        dest.writeLong(this.to != null ? this.to.getTime() : -1);
    }

    private Unavailability(Parcel in) {
        long tmpFrom = in.readLong();
        this.from = tmpFrom == -1 ? null : new Date(tmpFrom);
        long tmpTo = in.readLong();
        this.to = tmpTo != -1 ? new Date(tmpTo) : null;
    }

    public static final Parcelable.Creator<Unavailability> CREATOR = new Parcelable.Creator<Unavailability>() {
        @Override
        public Unavailability createFromParcel(Parcel source) {
            return new Unavailability(source);
        }

        @Override
        public Unavailability[] newArray(int size) {
            return new Unavailability[size];
        }
    };
}
