/*
 * Adds no fields to LatLngLiteral; its own CREATOR makes a parcelled EndLocation come back as an
 * EndLocation and not as a plain LatLngLiteral.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a step ends.
 */
public class EndLocation extends LatLngLiteral
{

	public static final Parcelable.Creator<EndLocation> CREATOR = new Parcelable.Creator<EndLocation>()
	{
		@Override
		public EndLocation createFromParcel(Parcel source)
		{
			return new EndLocation(source);
		}

		@Override
		public EndLocation[] newArray(int size)
		{
			return new EndLocation[size];
		}
	};

	public EndLocation()
	{
	}

	private EndLocation(Parcel in)
	{
		// Reads lat and lng through the parent's protected constructor, so the parcel layout stays
		// identical to the parent's.
		super(in);
	}
}
