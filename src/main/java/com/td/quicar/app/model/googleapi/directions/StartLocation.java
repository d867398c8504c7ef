/*
 * Adds no fields to LatLngLiteral; its own CREATOR makes a parcelled StartLocation come back as a
 * StartLocation and not as a plain LatLngLiteral.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a step starts.
 */
public class StartLocation extends LatLngLiteral
{

	public static final Parcelable.Creator<StartLocation> CREATOR = new Parcelable.Creator<StartLocation>()
	{
		@Override
		public StartLocation createFromParcel(Parcel source)
		{
			return new StartLocation(source);
		}

		@Override
		public StartLocation[] newArray(int size)
		{
			return new StartLocation[size];
		}
	};

	public StartLocation()
	{
	}

	private StartLocation(Parcel in)
	{
		// Reads lat and lng through the parent's protected constructor, so the parcel layout
		// matches the parent's.
		super(in);
	}
}
