/*
 * Base for every map point of interest. It holds the href, discount, location and expansion state,
 * and it renders a marker layout into a bitmap icon for a Google Maps marker. It implements
 * ClusterItem so the maps clustering utility can position it. Subclasses choose the collapsed and
 * expanded layouts, the point, the detail fragment and how they store themselves in a bundle. A
 * marker moves through two taps: the first swaps in the expanded icon and the second opens the
 * detail fragment, while restoreMarker returns it to the collapsed state.
 */
package com.td.quicar.app.model.pois;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;
import com.td.quicar.app.ui.misc.FragmentSwitchCallback;

public abstract class Poi implements ClusterItem
{
	/**
	 * Bundle keys: POI_KEY holds the poi itself, while ADDRESS_KEY and TIME_TO_DESTINATION_KEY
	 * hold the two text lines that generateBitmap draws on an expanded marker.
	 */
	public static final String POI_KEY = "poi";
	public static final String TIME_TO_DESTINATION_KEY = "time";
	public static final String ADDRESS_KEY = "distance";
	public static final String ROUTE = "route";
	protected String href;
	protected int discount;
	/**
	 * True after the first tap on the marker. It decides whether the next tap expands the marker
	 * or opens the detail view.
	 */
	public boolean expanded = false;
	protected PointGeoJson location;

	/**
	 * Used by Parcelable subclasses, which fill the fields from a parcel.
	 */
	protected Poi()
	{
	}

	public Poi(String href, PointGeoJson localization)
	{
		this.href = href;
		this.location = localization;
	}

	public Poi(String href, PointGeoJson localization, int discount)
	{
		this.href = href;
		this.location = localization;
		this.discount = discount;
	}

	public String getHref()
	{
		return href;
	}

	public void setHref(String href)
	{
		this.href = href;
	}

	protected abstract int getPoiLayout();

	protected abstract int getExpandedLayout();

	public  abstract  PointGeoJson getPoint();

	protected abstract  Fragment getDetailView(Bundle b);

	protected abstract void updateBundleWithPoi(Bundle bundle);

	/**
	 * Inflates the layout. With a null bundle the view is drawn at its natural size; otherwise it
	 * first gets the address and travel-time text and a computed width. In that case the bundle
	 * must hold both ADDRESS_KEY and TIME_TO_DESTINATION_KEY strings, and the layout must contain
	 * markerTextView, markerCarIcon, markerCircleRight and markerRelativeLayout.
	 */
	public Bitmap generateBitmap(int markerLayout, Context context, Bundle bundle)
	{
		View v = LayoutInflater.from(context).inflate(markerLayout, null);
		if (bundle != null)
		{
			String addressString = bundle.getString(ADDRESS_KEY);
			// The three leading spaces leave room for the walking icon span set below.
			String destinationTime = "   ".concat(bundle.getString(TIME_TO_DESTINATION_KEY));
			SpannableString text = new SpannableString(addressString + '\n' + destinationTime);
			ImageSpan span = new ImageSpan(context, R.drawable.bubble_walk, ImageSpan.ALIGN_BASELINE);
			// The span covers the two characters after the newline. For address "Main St" (7
			// chars) the text is "Main St\n   5 min"; the newline sits at index 7, so indices 8
			// and 9, the first two padding spaces, show the bubble_walk drawable.
			text.setSpan(span, addressString.length() + 1, addressString.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			TextView textView = (TextView) v.findViewById(R.id.markerTextView);
			textView.setText(text);
			float w;
			Paint p = new Paint();
			int markerCarIconWidth = ((ImageView)v.findViewById(R.id.markerCarIcon)).getDrawable().getIntrinsicWidth();
			int markerCircleRight = ((ImageView)v.findViewById(R.id.markerCircleRight)).getDrawable().getIntrinsicWidth();
			p.setTextSize(textView.getTextSize());
			// The branch is chosen by character count, not measured width. If the address has at
			// least as many characters, w is its width plus 12 px; otherwise w is the time line's
			// width plus 16 dp converted to pixels for the screen density.
			if (addressString.length() >= destinationTime.length())
			{
				w = p.measureText(addressString) + 12;
			} else
			{
				w = p.measureText(destinationTime) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
			}
			// Marker width is the two icon widths plus the text width, truncated to int, and is
			// then applied to markerRelativeLayout.
			int markerWidth = (int) (markerCarIconWidth + markerCircleRight + w);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, markerWidth);
			v.setLayoutParams(lp);
			View relativeLayout = v.findViewById(R.id.markerRelativeLayout);
			relativeLayout.getLayoutParams().width=markerWidth;

		}

		// An UNSPECIFIED spec lets the detached view report its own desired size; laying it out at
		// the origin then fixes that size before drawing.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(measureSpec, measureSpec);

		int measuredWidth = v.getMeasuredWidth();
		int measuredHeight = v.getMeasuredHeight();
		v.layout(0, 0, measuredWidth, measuredHeight);
		Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
		// Cleared to transparent so only the drawn view shows on the map.
		r.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(r);
		v.draw(canvas);
		return r;
	}

	/**
	 * Adds a collapsed marker for this point directly to the map and returns it.
	 */
	public Marker markOnMap(GoogleMap mMap, Context context)
	{
		MarkerOptions options = new MarkerOptions();
		options.position(getPoint().getLatLng()).
				icon(BitmapDescriptorFactory.fromBitmap(generateBitmap(getPoiLayout(), context, null)));
		return mMap.addMarker(options);
	}

	/**
	 * Builds the same collapsed icon as markOnMap but returns the options, leaving it to the
	 * caller to add the marker.
	 */
	public MarkerOptions getMarker(Context context)
	{
		MarkerOptions options = new MarkerOptions();
		options.position(getPoint().getLatLng()).
		 icon(
				BitmapDescriptorFactory.fromBitmap(
						generateBitmap(getPoiLayout(),
								context, null)));
		return options;
	}

	/**
	 * Puts the collapsed icon back and clears the expanded flag, so the next tap expands the
	 * marker again.
	 */
	public void restoreMarker(Marker marker, Context context)
	{
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(generateBitmap(getPoiLayout(), context, null)));
		expanded = false;
	}

	@Override
	public LatLng getPosition()
	{
		return getPoint().getLatLng();
	}

	/**
	 * Two-step tap handling. When collapsed, it marks the poi expanded and redraws the icon with
	 * the expanded layout, passing b so its address and time text appear. When expanded, it stores
	 * this poi in b if b is present and builds the detail fragment. Only if a fragment is returned
	 * does it record the marker position in QuicarMapFragment.position and load the fragment
	 * through the callback.
	 */
	public void markerClicked(Marker marker, FragmentSwitchCallback callback, Context context, Bundle b)
	{
		if (expanded)
		{
			if (b != null)
			{
				updateBundleWithPoi(b);
			}
			Fragment stationFragment = getDetailView(b);

			if (stationFragment != null)
			{
				QuicarMapFragment.position = marker.getPosition();
				callback.loadFragmentAndInject(stationFragment, false);
			}
		} else
		{
			expanded = true;
			marker.setIcon(BitmapDescriptorFactory.fromBitmap(generateBitmap(getExpandedLayout(), context, b)));
		}
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}
}
