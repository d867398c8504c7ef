/*
 * Marks a station and switches to a discount layout when discount is positive. It opens
 * StationFragment as its detail screen and parcels itself so it can be placed in that fragment's
 * bundle. Its parcel order (expanded flag, location, href, discount) differs from the
 * free-floating and shop pois, so its own constructor and writeToParcel must stay in step with
 * each other.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.ui.fragments.authenticated.StationFragment;

public class StationPoi extends Poi implements Parcelable
{
	/**
	 * Bundle keys; the charging subclasses set STATION_WITH_CHARGING to true before opening
	 * StationFragment.
	 */
	public static final String STATION_WITH_CHARGING = "station.charging";
	public static final String STATION_KEY = "station.quicar";

	public StationPoi(String href, PointGeoJson localization, int discount)
	{
		super(href, localization, discount);
	}

	private StationPoi(Parcel in)
	{
		// Reads fields in writeToParcel's order: the expanded byte first, then location, href and
		// discount.
		expanded = in.readByte() != 0;
		location = in.readParcelable(PointGeoJson.class.getClassLoader());
		href = in.readString();
		discount = in.readInt();
	}

	/**
	 * Discount defaults to 0, which selects the plain layouts.
	 */
	public StationPoi(String href, PointGeoJson localization)
	{
		super(href, localization, 0);
	}

	@Override
	protected int getExpandedLayout()
	{
		return discount > 0 ? R.layout.marker_expanded_station : R.layout.marker_expanded_station;
	}

	@Override
	protected int getPoiLayout()
	{
		// Any discount above 0 selects marker_station_discount; zero or a negative value selects
		// marker_station.
		return discount > 0 ? R.layout.marker_station_discount : R.layout.marker_station;
	}

	@Override
	public PointGeoJson getPoint()
	{
		return this.location;
	}

	@Override
	protected Fragment getDetailView(Bundle b)
	{
		return StationFragment.createStationFragment(b);
	}

	@Override
	protected void updateBundleWithPoi(Bundle bundle)
	{
		// Runs before getDetailView in Poi.markerClicked, so StationFragment's bundle carries this
		// station under POI_KEY.
		bundle.putParcelable(POI_KEY, this);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte(expanded ? (byte) 1 : (byte) 0);
		dest.writeParcelable(location, 0);
		dest.writeString(href);
		dest.writeInt(discount);
	}

	public static final Parcelable.Creator<StationPoi> CREATOR = new Parcelable.Creator<StationPoi>()
	{
		@Override
		public StationPoi createFromParcel(Parcel parcel)
		{
			return new StationPoi(parcel);
		}

		@Override
		public StationPoi[] newArray(int size)
		{
			return new StationPoi[size];
		}
	};
}
