/*
 * Holds a route's bounds, its legs and its overview path. Gson fills the fields from JSON, and
 * writeToParcel and the private constructor move them through a Parcel in the order bounds, legs,
 * polyline.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a directions answer. Parcelled in bundles and inside Booking.
 */
public class Route implements Parcelable
{

	private Bounds bounds;
	private List<Leg> legs;
	/**
	 * Maps the JSON member overview_polyline.
	 */
	@SerializedName("overview_polyline")
	private Polyline overviewPolyline;

	public Bounds getBounds()
	{
		return bounds;
	}

	public List<Leg> getLegs()
	{
		return legs;
	}

	public Polyline getOverviewPolyline()
	{
		return overviewPolyline;
	}

	public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>()
	{
		@Override
		public Route createFromParcel(Parcel source)
		{
			return new Route(source);
		}

		@Override
		public Route[] newArray(int size)
		{
			return new Route[size];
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
		dest.writeParcelable(this.bounds, 0);
		// writeTypedList stores the count and each Leg's data without class names, so the reader
		// must supply Leg.CREATOR and every element comes back as a plain Leg.
		dest.writeTypedList(this.legs);
		dest.writeParcelable(this.overviewPolyline, 0);
	}

	public Route()
	{
	}

	private Route(Parcel in)
	{
		this.bounds = in.readParcelable(Bounds.class.getClassLoader());
		// A fresh list is needed because readTypedList adds into an existing list instead of
		// creating one.
		this.legs = new ArrayList<>();
		in.readTypedList(this.legs, Leg.CREATOR);
		this.overviewPolyline = in.readParcelable(Polyline.class.getClassLoader());
	}
}
