/*
 * Keeps the encoded path string as received and parcels it unchanged; no decoding is done here.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A path in Google's encoded polyline format, as a step and a route's overview carry it.
 */
public class Polyline implements Parcelable
{

	/**
	 * Encoded text, not a list of coordinates.
	 */
	private String points;

	public String getPoints()
	{
		return points;
	}

	public static final Parcelable.Creator<Polyline> CREATOR = new Parcelable.Creator<Polyline>()
	{
		@Override
		public Polyline createFromParcel(Parcel source)
		{
			return new Polyline(source);
		}

		@Override
		public Polyline[] newArray(int size)
		{
			return new Polyline[size];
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
		dest.writeString(this.points);
	}

	public Polyline()
	{
	}

	private Polyline(Parcel in)
	{
		this.points = in.readString();
	}
}
