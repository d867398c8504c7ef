/*
 * Marks an exclusive charging station. It is a StationPoi created without a discount and has its
 * own layouts; its detail screen is StationFragment with the charging flag set in the bundle.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.os.Bundle;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.ui.fragments.authenticated.StationFragment;

public class ExclusiveChargingStationPoi extends StationPoi
{
	public ExclusiveChargingStationPoi(String href, PointGeoJson location)
	{
		super(href, location);
	}

	@Override
	protected int getPoiLayout()
	{
		return R.layout.marker_exclusive_charging_station;
	}

	@Override
	protected int getExpandedLayout()
	{
		return R.layout.marker_expanded_exclusive_charging_station;
	}

	@Override
	protected Fragment getDetailView(Bundle bundle)
	{
		// A null bundle fails here, because putBoolean runs before the fragment is created.
		bundle.putBoolean(STATION_WITH_CHARGING, true);
		return StationFragment.createStationFragment(bundle);
	}
}
