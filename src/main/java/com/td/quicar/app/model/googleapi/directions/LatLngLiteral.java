/*
 * Holds a latitude and longitude in degrees, turns them into a maps LatLng on demand, and parcels
 * them as two doubles.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point as Google's web services write it: {"lat": .., "lng": ..}.
 */
public class LatLngLiteral implements Parcelable
{

	private double lat;
	private double lng;

	public LatLng getLatLng()
	{
		// Builds a new LatLng on each call. LatLng clamps latitude to -90..90 and wraps longitude,
		// so a lng of 190 becomes -170.
		return new LatLng(lat, lng);
	}

	public static final Parcelable.Creator<LatLngLiteral> CREATOR = new Parcelable.Creator<LatLngLiteral>()
	{
		@Override
		public LatLngLiteral createFromParcel(Parcel source)
		{
			return new LatLngLiteral(source);
		}

		@Override
		public LatLngLiteral[] newArray(int size)
		{
			return new LatLngLiteral[size];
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
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
	}

	public LatLngLiteral()
	{
	}

	/**
	 * Protected so that StartLocation and EndLocation can share this layout; it reads lat and then
	 * lng, in the order writeToParcel wrote them.
	 */
	protected LatLngLiteral(Parcel in)
	{
		this.lat = in.readDouble();
		this.lng = in.readDouble();
	}
}
