/*
 * Marks a public charging station on the map. It is a StationPoi with its own collapsed and
 * expanded marker layouts, and it opens the station detail screen with the charging flag set.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.os.Bundle;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.ui.fragments.authenticated.StationFragment;

public class ChargingStationPoi extends StationPoi
{

	public ChargingStationPoi(String href, PointGeoJson localization, int discount)
	{
		super(href, localization, discount);
	}

	public ChargingStationPoi(String href, PointGeoJson localization)
	{
		super(href, localization);
	}

	@Override
	protected int getPoiLayout()
	{
		return R.layout.marker_public_charging_station;
	}

	@Override
	protected int getExpandedLayout()
	{
		return R.layout.marker_expanded_public_charging_station;
	}

	@Override
	protected Fragment getDetailView(Bundle bundle)
	{
		// The bundle must not be null, because putBoolean is called on it directly. The flag is
		// stored under STATION_WITH_CHARGING before the bundle reaches StationFragment.
		bundle.putBoolean(STATION_WITH_CHARGING, true);
		return StationFragment.createStationFragment(bundle);
	}
}
