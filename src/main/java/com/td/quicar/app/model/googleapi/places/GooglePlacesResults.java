/*
 * Gson fills predictions from the JSON; it is null if the answer lacks that member.
 */
package com.td.quicar.app.model.googleapi.places;

import java.util.List;

/**
 * Answer of Google's place autocomplete web service.
 */
public class GooglePlacesResults
{

	private List<Prediction> predictions;

	public List<Prediction> getPredictions()
	{
		return predictions;
	}
}
