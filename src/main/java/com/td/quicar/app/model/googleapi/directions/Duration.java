/*
 * Holds only the text of a duration. Gson skips any other member of the JSON object, and the
 * parcel carries just this one string.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A leg's or step's travel time, with Google's text for it.
 */
public class Duration implements Parcelable
{

	private String text;

	public String getText()
	{
		return text;
	}

	public static final Parcelable.Creator<Duration> CREATOR = new Parcelable.Creator<Duration>()
	{
		@Override
		public Duration createFromParcel(Parcel source)
		{
			return new Duration(source);
		}

		@Override
		public Duration[] newArray(int size)
		{
			return new Duration[size];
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
		dest.writeString(this.text);
	}

	public Duration()
	{
	}

	/**
	 * Reads the single string writeToParcel wrote.
	 */
	private Duration(Parcel in)
	{
		this.text = in.readString();
	}
}
