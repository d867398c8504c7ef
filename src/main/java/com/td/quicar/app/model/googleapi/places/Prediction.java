/*
 * Keeps a suggestion's text and place id as Gson read them.
 */
package com.td.quicar.app.model.googleapi.places;

import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete suggestion. The search list shows its toString(), the description.
 */
public class Prediction
{

	private String description;
	/**
	 * Maps the JSON member place_id.
	 */
	@SerializedName("place_id")
	private String placeId;

	public String getPlaceId()
	{
		return placeId;
	}

	@Override
	public String toString()
	{
		// Null if the JSON had no description.
		return description;
	}
}
