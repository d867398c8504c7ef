/*
 * Holds the three parts of a leg that the app reads. Gson maps them from JSON, and they are
 * parcelled in a fixed order.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One leg of a route: its length, walking time and the address it ends at.
 */
public class Leg implements Parcelable
{

	private Distance distance;
	private Duration duration;
	/**
	 * Maps the JSON member end_address onto this camelCase field; without it Gson would look for
	 * endAddress and leave the field null.
	 */
	@SerializedName("end_address")
	private String endAddress;

	public Distance getDistance()
	{
		return distance;
	}

	public Duration getDuration()
	{
		return duration;
	}

	public String getEndAddress()
	{
		return endAddress;
	}

	public static final Parcelable.Creator<Leg> CREATOR = new Parcelable.Creator<Leg>()
	{
		@Override
		public Leg createFromParcel(Parcel source)
		{
			return new Leg(source);
		}

		@Override
		public Leg[] newArray(int size)
		{
			return new Leg[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Distance and Duration are written with their class names, then the address as a plain
		// string; the private constructor reads them back in that same order.
		dest.writeParcelable(this.distance, 0);
		dest.writeParcelable(this.duration, 0);
		dest.writeString(this.endAddress);
	}

	public Leg()
	{
	}

	private Leg(Parcel in)
	{
		this.distance = in.readParcelable(Distance.class.getClassLoader());
		this.duration = in.readParcelable(Duration.class.getClassLoader());
		this.endAddress = in.readString();
	}
}
