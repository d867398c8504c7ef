/*
 * Marks a one-way station. Its collapsed layout switches to a discount variant when discount
 * exceeds 0, and it keeps StationPoi's detail screen and parcelling.
 */
package com.td.quicar.app.model.pois;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;

public class OneWayStationPoi extends StationPoi
{

	public OneWayStationPoi(String href, PointGeoJson localization)
	{
		super(href, localization);
	}

	@Override
	protected int getPoiLayout()
	{
		return discount > 0 ? R.layout.marker_one_way_discount_station : R.layout.marker_one_way_station;
	}

	@Override
	protected int getExpandedLayout()
	{
		return R.layout.marker_expanded_one_way_station;
	}
}
