/*
 * Mirrors the JSON nesting of result, geometry and location, so Gson can fill lat and lng.
 * Reaching them takes getResult().getGeometry().getLocation(), and any level missing from the
 * answer is null.
 */
package com.td.quicar.app.model.googleapi.placedetail;

/**
 * Answer of Google's place details web service, with the part of the place the map reads: where
 * it lies.
 */
public class GooglePlaceDetailResult
{

	private Result result;

	public Result getResult()
	{
		return result;
	}

	public static class Result
	{
		private Geometry geometry;

		public Geometry getGeometry()
		{
			return geometry;
		}
	}

	public static class Geometry
	{
		private Location location;

		public Location getLocation()
		{
			return location;
		}
	}

	public static class Location
	{
		private double lat;
		private double lng;

		public double getLat()
		{
			return lat;
		}

		public double getLng()
		{
			return lng;
		}
	}
}
