/*
 * Marks a free-floating vehicle with its own collapsed and expanded layouts, keeping
 * FreeFloatingPoi's parcelling and detail screen.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.os.Bundle;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;

public class EupFreeFloatingPoi extends FreeFloatingPoi
{
    public EupFreeFloatingPoi(String href, PointGeoJson location, int discount) {
        super(href, location, discount);
    }

    @Override
    protected int getExpandedLayout() {
        return R.layout.marker_expanded_eup_free_float;
    }

    @Override
    protected int getPoiLayout() {
        return R.layout.marker_eup_free_float_simple;
    }

    /**
     * Delegates unchanged, so tapping an expanded marker opens FreeFloatingCarFragment, as it does
     * for any FreeFloatingPoi.
     */
    @Override
    protected Fragment getDetailView(Bundle b) {
        return super.getDetailView(b);
    }
}
