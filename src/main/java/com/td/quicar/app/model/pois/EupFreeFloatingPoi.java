package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;

/**
 * A free-floating marker with its own layouts. The detail fragment and the parcel format come from
 * FreeFloatingPoi; its own CREATOR restores an EupFreeFloatingPoi.
 */
public class EupFreeFloatingPoi extends FreeFloatingPoi
{
    public EupFreeFloatingPoi(String href, PointGeoJson location, int discount) {
        super(href, location, discount);
    }

    public static final Parcelable.Creator<EupFreeFloatingPoi> CREATOR = new Parcelable.Creator<EupFreeFloatingPoi>() {
        @Override
        public EupFreeFloatingPoi createFromParcel(Parcel source) {
            FreeFloatingPoi read = FreeFloatingPoi.CREATOR.createFromParcel(source);
            EupFreeFloatingPoi poi = new EupFreeFloatingPoi(read.href, read.location, read.discount);
            poi.expanded = read.expanded;
            return poi;
        }

        @Override
        public EupFreeFloatingPoi[] newArray(int size) {
            return new EupFreeFloatingPoi[size];
        }
    };

    @Override
    protected int getExpandedLayout() {
        return R.layout.marker_expanded_eup_free_float;
    }

    @Override
    protected int getPoiLayout() {
        return R.layout.marker_eup_free_float_simple;
    }

    @Override
    protected Fragment getDetailView(Bundle b) {
        return super.getDetailView(b);
    }
}
