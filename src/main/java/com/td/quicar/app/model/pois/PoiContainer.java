/*
 * Wraps a list of Poi objects; the list is kept as passed and is null after the no-arg
 * constructor.
 */
package com.td.quicar.app.model.pois;

import java.util.List;

public class PoiContainer
{
	private List<Poi> pois;

	public PoiContainer()
	{
	}

	public PoiContainer(List<Poi> pois)
	{
		this.pois = pois;
	}

	public List<Poi> getPoiList()
	{
		return pois;
	}
}
