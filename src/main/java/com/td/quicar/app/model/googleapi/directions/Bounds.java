/*
 * Holds two corner points and parcels each one as a nested Parcelable.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The box that holds a route's whole path.
 */
public class Bounds implements Parcelable
{

	private LatLngLiteral northeast;
	private LatLngLiteral southwest;

	public LatLngLiteral getNortheast()
	{
		return northeast;
	}

	public LatLngLiteral getSouthwest()
	{
		return southwest;
	}

	public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>()
	{
		@Override
		public Bounds createFromParcel(Parcel source)
		{
			return new Bounds(source);
		}

		@Override
		public Bounds[] newArray(int size)
		{
			return new Bounds[size];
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
		// writeParcelable records the object's class name before its data, so a LatLngLiteral
		// subclass comes back as that subclass and a null corner comes back as null.
		dest.writeParcelable(this.northeast, 0);
		dest.writeParcelable(this.southwest, 0);
	}

	public Bounds()
	{
	}

	private Bounds(Parcel in)
	{
		// Reads the corners in the order they were written; LatLngLiteral's class loader is used
		// to find the class named in the parcel.
		this.northeast = in.readParcelable(LatLngLiteral.class.getClassLoader());
		this.southwest = in.readParcelable(LatLngLiteral.class.getClassLoader());
	}
}
