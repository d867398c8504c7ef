/*
 * Marks a free-floating vehicle on the map. It supplies the collapsed and expanded layouts that
 * Poi renders, opens FreeFloatingCarFragment as its detail screen, and is Parcelable so it can
 * travel in that fragment's bundle. Poi.markerClicked calls updateBundleWithPoi, which stores the
 * object under POI_KEY, just before getDetailView. writeToParcel and the private Parcel
 * constructor carry href, discount, location and the expanded flag in one fixed order.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment;

public class FreeFloatingPoi extends Poi implements Parcelable
{

    /**
     * CREATOR rebuilds instances through the private Parcel constructor; newArray only allocates.
     */
    public static final Parcelable.Creator<FreeFloatingPoi> CREATOR = new Parcelable.Creator<FreeFloatingPoi>() {
        @Override
        public FreeFloatingPoi createFromParcel(Parcel source)
        {
            return new FreeFloatingPoi(source);
        }

        @Override
        public FreeFloatingPoi[] newArray(int size)
        {
            return new FreeFloatingPoi[size];
        }
    };

    /**
     * Leaves every field at its default: null href and location, zero discount, not expanded.
     */
    public FreeFloatingPoi()
    {
    }

    public FreeFloatingPoi(String href, PointGeoJson location, int discount)
    {
        super(href, location, discount);
    }

    private FreeFloatingPoi(Parcel in)
    {
        // Reads in the same order writeToParcel writes: href, discount, location, then the
        // expanded flag as one byte, where any nonzero value means true.
        href = in.readString();
        discount = in.readInt();
        location = in.readParcelable(PointGeoJson.class.getClassLoader());
        expanded = in.readByte() != 0;
    }

    public FreeFloatingPoi(String href, PointGeoJson location)
    {
        // Without a discount argument, the discount is 0.
        super(href, location, 0);
    }

    @Override
    protected int getExpandedLayout()
    {
        return R.layout.marker_expanded_up_free_float;
    }

    @Override
    protected int getPoiLayout()
    {
        return R.layout.marker_up_free_float_simple;
    }

    @Override
    public PointGeoJson getPoint()
    {
        return this.location;
    }

    @Override
    protected Fragment getDetailView(Bundle b)
    {
        return FreeFloatingCarFragment.createFreeFloatingCarFragment(b);
    }

    @Override
    protected void updateBundleWithPoi(Bundle bundle)
    {
        // Poi.markerClicked calls this just before getDetailView, so the fragment's bundle carries
        // this marker under POI_KEY.
        bundle.putParcelable(POI_KEY, this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(href);
        dest.writeInt(discount);
        dest.writeParcelable(location, 0);
        // The flag is written as byte 1 or 0 and read back as true when nonzero.
        dest.writeByte(expanded ? (byte) 1 : (byte) 0);
    }
}
