/*
 * Holds only the text of a distance. Gson skips any other member of the JSON object, and the
 * parcel carries just this one string.
 */
package com.td.quicar.app.model.googleapi.directions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A leg's or step's length, with Google's text for it.
 */
public class Distance implements Parcelable
{

	private String text;

	public String getText()
	{
		return text;
	}

	public static final Parcelable.Creator<Distance> CREATOR = new Parcelable.Creator<Distance>()
	{
		@Override
		public Distance createFromParcel(Parcel source)
		{
			return new Distance(source);
		}

		@Override
		public Distance[] newArray(int size)
		{
			return new Distance[size];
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

	public Distance()
	{
	}

	/**
	 * Reads the single string writeToParcel wrote.
	 */
	private Distance(Parcel in)
	{
		this.text = in.readString();
	}
}
