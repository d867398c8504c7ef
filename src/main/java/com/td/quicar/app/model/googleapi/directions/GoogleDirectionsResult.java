/*
 * Gson fills routes from the JSON; it stays null if the answer has no routes member.
 */
package com.td.quicar.app.model.googleapi.directions;

import java.util.List;

/**
 * Answer of Google's directions web service: the routes found.
 */
public class GoogleDirectionsResult
{

	private List<Route> routes;

	public List<Route> getRoutes()
	{
		return routes;
	}
}
