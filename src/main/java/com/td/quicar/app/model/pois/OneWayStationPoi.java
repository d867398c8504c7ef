package com.td.quicar.app.model.pois;

import android.os.Parcel;
import android.os.Parcelable;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;

public class OneWayStationPoi extends StationPoi
{

	public OneWayStationPoi(String href, PointGeoJson localization)
	{
		super(href, localization);
	}

	/**
	 * Reads what StationPoi writes and keeps it in a one-way station, so the type survives a
	 * bundle that is parceled and restored.
	 */
	public static final Parcelable.Creator<OneWayStationPoi> CREATOR = new Parcelable.Creator<OneWayStationPoi>()
	{
		@Override
		public OneWayStationPoi createFromParcel(Parcel parcel)
		{
			StationPoi read = StationPoi.CREATOR.createFromParcel(parcel);
			OneWayStationPoi poi = new OneWayStationPoi(read.href, read.location);
			poi.discount = read.discount;
			poi.expanded = read.expanded;
			return poi;
		}

		@Override
		public OneWayStationPoi[] newArray(int size)
		{
			return new OneWayStationPoi[size];
		}
	};

	@Override
	protected int getPoiLayout()
	{
		// A positive discount selects the discount marker. Zero or a negative value selects the
		// plain one.
		return discount > 0 ? R.layout.marker_one_way_discount_station : R.layout.marker_one_way_station;
	}

	@Override
	protected int getExpandedLayout()
	{
		return R.layout.marker_expanded_one_way_station;
	}
}
