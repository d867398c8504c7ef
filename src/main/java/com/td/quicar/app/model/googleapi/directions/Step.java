/*
 * Holds one step of a directions route (distance, duration, start and end locations, HTML
 * instruction text, travel mode, maneuver and polyline) as a Parcelable so it can move between
 * Android components. CREATOR calls the private Parcel constructor, which reads the values back in
 * the exact order writeToParcel wrote them.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Step implements Parcelable
{

	private Distance distance;
	private Duration duration;
	private EndLocation endLocation;
	private String htmlInstructions;
	private StartLocation startLocation;
	private String travelMode;
	private String maneuver;
	private Polyline polyline;

	public Map<String, Object> getAdditionalProperties()
	{
		return this.additionalProperties;
	}

	/**
	 * Framework entry point for unparcelling: createFromParcel hands the parcel to the private
	 * constructor, and newArray only allocates an empty typed array.
	 */
	public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>()
	{
		@Override
		public Step createFromParcel(Parcel source)
		{
			return new Step(source);
		}

		@Override
		public Step[] newArray(int size)
		{
			return new Step[size];
		}
	};

	private Map<String, Object> additionalProperties;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The Parcel constructor reads by this order: distance, duration, end location,
		// instructions, start location, mode, maneuver. Reordering either side shifts every later
		// value.
		dest.writeParcelable(this.distance, 0);
		dest.writeParcelable(this.duration, 0);
		dest.writeParcelable(this.endLocation, 0);
		dest.writeString(this.htmlInstructions);
		dest.writeParcelable(this.startLocation, 0);
		dest.writeString(this.travelMode);
		dest.writeString(this.maneuver);
	}

	public Step()
	{
	}

	private Step(Parcel in)
	{
		// Each nested Parcelable is read with its own class's loader so the framework can
		// instantiate that class.
		this.distance = in.readParcelable(Distance.class.getClassLoader());
		this.duration = in.readParcelable(Duration.class.getClassLoader());
		this.endLocation = in.readParcelable(EndLocation.class.getClassLoader());
		this.htmlInstructions = in.readString();
		this.startLocation = in.readParcelable(StartLocation.class.getClassLoader());
		this.travelMode = in.readString();
		this.maneuver = in.readString();
	}
}
