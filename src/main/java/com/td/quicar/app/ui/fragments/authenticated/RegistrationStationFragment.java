/*
 * Shows a registration station on a static map with the route to it, plus an address bar and a
 * short text. onCreateView inflates and binds the layout, reads a route and a point of interest
 * from the arguments, draws the map, and fills the address bar with a styled heading followed by
 * the route's end address. The lifecycle callbacks pass events on to the MapView, which needs
 * onCreate, onResume, onPause, onDestroy and onLowMemory to work.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.td.quicar.app.R;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.pois.RegistrationShopPoi;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.misc.FormatterUtils;
import com.td.quicar.app.ui.viewholder.AddressBarViewHolder;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RegistrationStationFragment extends BaseFragment {

    @InjectView(R.id.mapRegistrationPoint)
    MapView mapView;

    @InjectView(R.id.addressBar)
    FrameLayout addressBar;

    @InjectView(R.id.registrationPointOpenHoursText)
    TextView registrationPointOpenHoursText;

    @Inject
    QuicarPreferenceManager preferenceManager;


    /**
     * Read in onCreateView from the arguments under the keys "poi" and "route", and used by
     * setUpMapIfNeeded and the address bar.
     */
    RegistrationShopPoi poi;
    Route route;

    /**
     * The bundle must hold parcelable "route" and "poi" entries, because onCreateView reads both
     * with no fallback.
     */
    public static RegistrationStationFragment createRegistrationStationFragment(Bundle arguments) {
        RegistrationStationFragment registrationStationFragment = new RegistrationStationFragment();
        registrationStationFragment.setArguments(arguments);

        return registrationStationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_registration_point, container, false);
        // The view fields stay null until this call, so it must come before
        // AddressBarViewHolder.create and any use of mapView.
        ButterKnife.inject(this, view);

        final AddressBarViewHolder addressBarViewHolder = AddressBarViewHolder.create(addressBar);

        // MapView needs onCreate with the saved state before getMap or any other forwarded
        // callback.
        mapView.onCreate(savedInstanceState);
        route = getArguments().getParcelable("route");
        poi = getArguments().getParcelable("poi");

        // Runs only after route and poi are read, since it uses both.
        setUpMapIfNeeded();

        SpannableStringBuilder sb = new SpannableStringBuilder("Registrierungsstation");

        final int color = getResources().getColor(R.color.dark_blue);
        final ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        final CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(Typefaces.getVwHeadlineSemibold(getActivity()));
        final AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.android_text_size_moderate));


        // Each span covers only the 21 heading characters (0 to 21), and INCLUSIVE_EXCLUSIVE
        // leaves text appended at the end unstyled, so the newline and address added below keep
        // the default style.
        sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(typefaceSpan, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(absoluteSizeSpan, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append('\n');
        // Only the first leg's end address is shown, and an empty legs list makes get(0) throw
        // IndexOutOfBoundsException.
        sb.append(FormatterUtils.formatRouteAddress(route.getLegs().get(0).getEndAddress()));

        addressBarViewHolder.setAddressBar(route, poi);
        addressBarViewHolder.setAddress(sb);

        registrationPointOpenHoursText.setText("Der Registrierungsshop in Braunschweig");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The map must be destroyed here, before ButterKnife.reset sets the field to null.
        if (mapView != null) {
            mapView.onDestroy();
        }

        ButterKnife.reset(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    private void setUpMapIfNeeded() {
        // getMap can return null when the map is not ready; in that case nothing is drawn and no
        // retry happens.
        final GoogleMap map = mapView.getMap();

        if (map != null) {
            // Check if we were successful in obtaining the map.
            final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
            // On any result other than SUCCESS, a warning is logged and the map is left without
            // camera, marker or route.
            if (result == ConnectionResult.SUCCESS) {
                // The Map is verified. It is now safe to manipulate the map.
                map.setMyLocationEnabled(true);
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                MapsInitializer.initialize(getActivity());
                // The camera centers on the station at zoom level 15.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(poi.getPoint().getLatLng(), 15.0F));
                // With all gestures off, the user cannot pan or zoom, so the map acts as a fixed
                // preview.
                map.getUiSettings().setAllGesturesEnabled(false);

                poi.markOnMap(map, getActivity());

                // The route's overview polyline is an encoded string, and PolyUtil.decode turns it
                // into the LatLng points drawn in blue.
                final List<LatLng> decode = PolyUtil.decode(route.getOverviewPolyline().getPoints());
                PolylineOptions polylineOptions = new PolylineOptions()
                        .addAll(decode)
                        .color(getResources().getColor(R.color.blue));

                map.addPolyline(polylineOptions);
            } else {
                Timber.w("Google Play service is not available: ConnectionResult = " + result);
            }
        }
    }
}
