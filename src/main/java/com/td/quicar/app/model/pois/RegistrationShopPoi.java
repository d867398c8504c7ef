/*
 * Marks a registration shop. It is Parcelable like the other pois and opens
 * RegistrationStationFragment as its detail screen. It overrides generateBitmap so its expanded
 * marker shows a fixed label and the location's one-line address rather than the bundle's address
 * and time. The bundle only decides whether that text is drawn. The parcel order is href,
 * discount, location, expanded.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.ui.fragments.authenticated.RegistrationStationFragment;

public class RegistrationShopPoi extends Poi implements Parcelable
{

	/**
	 * Discount is not set here and stays 0.
	 */
	public RegistrationShopPoi(String href, PointGeoJson localization)
	{
		super(href, localization);
	}

	private RegistrationShopPoi(Parcel in)
	{
		// Reads back in writeToParcel's order; the expanded byte means true when nonzero.
		href = in.readString();
		discount = in.readInt();
		location = in.readParcelable(PointGeoJson.class.getClassLoader());
		expanded = in.readByte() != 0;
	}

	@Override
	protected int getExpandedLayout()
	{
		return R.layout.marker_expanded_registration_shop;
	}

	@Override
	protected int getPoiLayout()
	{
		return R.layout.marker_registration_shop;
	}

	@Override
	public PointGeoJson getPoint()
	{
		return this.location;
	}

	@Override
	protected Fragment getDetailView(Bundle b)
	{
		return RegistrationStationFragment.createRegistrationStationFragment(b);
	}

	@Override
	protected void updateBundleWithPoi(Bundle bundle)
	{
		bundle.putParcelable(POI_KEY, this);
	}

	/**
	 * Only whether the bundle is null matters. A null bundle yields the plain layout; a non-null
	 * bundle makes the view show the label and the address from location, so location must then
	 * have an address.
	 */
	@Override
	public Bitmap generateBitmap(int markerLayout, Context context, Bundle bundle)
	{
		View v = LayoutInflater.from(context).inflate(markerLayout, null);
		if (bundle != null)
		{
			String addressString = location.getAddress().prettyPrintOneLine();
			String text = context.getString(R.string.poi_registration_point);

			float w;
			Paint p = new Paint();
			int markerCarIconWidth = ((ImageView)v.findViewById(R.id.markerCarIcon)).getDrawable().getIntrinsicWidth();
			int markerCircleRight = ((ImageView)v.findViewById(R.id.markerCircleRight)).getDrawable().getIntrinsicWidth();
			p.setTextSize(((TextView)v.findViewById(R.id.markerTextView)).getTextSize());
			// Width follows the longer string by character count, and a tie measures the label; no
			// padding is added. For example, a 20-character address against a 17-character label
			// measures the address.
			if (addressString.length() > text.length())
			{
				w = p.measureText(addressString);
			} else
			{
				w = p.measureText(text);
			}
			// The width is the icon widths plus the text width, truncated. markerTextView then
			// gets the label above the address, and markerRelativeLayout gets this width.
			int markerWidth = (int) (markerCarIconWidth + markerCircleRight + w);
			((TextView)v.findViewById(R.id.markerTextView)).setText(text + '\n' + addressString);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, markerWidth);
			v.setLayoutParams(lp);
			View relativeLayout = v.findViewById(R.id.markerRelativeLayout);
		    relativeLayout.getLayoutParams().width=markerWidth;

		}

		// Same render steps as in Poi: measure unconstrained, lay out at the origin, then draw
		// into a transparent ARGB_8888 bitmap.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(measureSpec, measureSpec);

		int measuredWidth = v.getMeasuredWidth();
		int measuredHeight = v.getMeasuredHeight();
		v.layout(0, 0, measuredWidth, measuredHeight);
		Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
		r.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(r);
		v.draw(canvas);
		return r;
	}

	/**
	 * CREATOR rebuilds instances through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<RegistrationShopPoi> CREATOR = new Parcelable.Creator<RegistrationShopPoi>()
	{
		@Override
		public RegistrationShopPoi createFromParcel(Parcel source)
		{
			return new RegistrationShopPoi(source);
		}

		@Override
		public RegistrationShopPoi[] newArray(int size)
		{
			return new RegistrationShopPoi[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order must match the Parcel constructor: href, discount, location, then the expanded
		// byte.
		dest.writeString(href);
		dest.writeInt(discount);
		dest.writeParcelable(location, 0);
		dest.writeByte(expanded ? (byte) 1 : (byte) 0);
	}
}
