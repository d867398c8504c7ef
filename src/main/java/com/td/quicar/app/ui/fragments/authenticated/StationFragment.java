/*
 * Shows one station's detail page: a header image and title, an address bar built from the route
 * and point passed in the arguments, an optional promotion label, and one row per vehicle.
 * onCreateView reads the arguments and starts loading the station from the point's href on the IO
 * scheduler. When the station arrives, the views are filled on the main thread. onDestroyView
 * cancels the load. Tapping a vehicle row's action opens FreeFloatingCarFragment with the vehicle,
 * point, route and charging flag bundled together.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.StationService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.Station;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.model.pois.StationPoi;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.misc.FragmentSwitchCallback;
import com.td.quicar.app.ui.viewholder.AddressBarViewHolder;
import com.td.quicar.app.ui.viewholder.CarItemViewHolder;
import com.td.quicar.app.ui.views.DialogErrorsFactory;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class StationFragment extends BaseFragment {

    @Inject StationService stationService;
    @Inject QuicarPreferenceManager preferenceManager;
    @Inject Picasso picasso;

    @InjectView(R.id.stationHeaderTextView) TextView stationHeaderTextView;
    @InjectView(R.id.addressBar) FrameLayout addressBar;
    @InjectView(R.id.promotionTextView) TextView promotionTextView;
    @InjectView(R.id.stationHeaderImage) ImageView stationHeaderImage;
    @InjectView(R.id.carsLayout) LinearLayout carsLayout;

    /**
     * poi and route are set in onCreateView and read later by every vehicle click listener, which
     * bundles them for the next screen.
     */
    private Poi poi;
    private Subscription subscription;
    private Route route;

    private boolean chargingAvailable = false;


    /**
     * bundle must carry the "poi" and "route" Parcelables that onCreateView reads; poi is cast to
     * StationPoi when a vehicle is tapped.
     */
    public static StationFragment createStationFragment(Bundle bundle) {

        StationFragment fragment = new StationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_station_detail, container, false);
        ButterKnife.inject(this, root);

        final Bundle arguments = this.getArguments();
        poi = arguments.getParcelable("poi");
        route = arguments.getParcelable("route");
        // Set to true unconditionally here, so every vehicle click passes true as
        // station.charging.
        chargingAvailable = true;

        // The address bar gets the route and point at once; its title is set only after the
        // station type is known.
        final AddressBarViewHolder addressBarViewHolder = AddressBarViewHolder.create(addressBar);
        addressBarViewHolder.setAddressBar(route, poi);

        // Kept in a field so onDestroyView can cancel this load.
        subscription = stationService.getStation(poi.getHref())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Station>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DialogErrorsFactory.pageLoadingError(getActivity());
                // The error is logged with its stack trace after the dialog is requested.
                Timber.e(e, "Error");
            }

            @Override
            public void onNext(final Station station) {

                // Picasso fetches the image asynchronously and puts it into the header view when
                // ready.
                picasso.load(station.getImageUrl()).into(stationHeaderImage);

                // The promotion label is shown only when the discount is above zero; otherwise it
                // keeps the visibility set in the layout.
                if (station.getDiscount() > 0) {
                    promotionTextView.setVisibility(View.VISIBLE);

                }

                // Only an exact, case-sensitive match on this type string selects the one-way
                // header and address title; every other type gets the regular ones.
                if (station.getType().equals("One way station")) {
                    stationHeaderTextView.setText(R.string.station_header_one_way);
                    addressBarViewHolder.setTitle(getString(R.string.station_address_headline_one_way));

                }
                else {
                    stationHeaderTextView.setText(R.string.station_header);
                    addressBarViewHolder.setTitle(getString(R.string.station_address_headline));
                }

                // carsLayout becomes visible only when the station has at least one vehicle,
                // because the call sits inside the loop. Each vehicle adds one inflated row.
                for (final Vehicle vehicle : station.getVehicles()) {
                    carsLayout.setVisibility(View.VISIBLE);
                    // Inflated without a parent; addView below attaches it.
                    final View viewById = inflater.inflate(R.layout.list_item_car, null);
                    CarItemViewHolder vh = CarItemViewHolder.create(viewById);


                    // A model name that contains a lowercase "e" takes the electric branch, and
                    // any other name takes the diesel branch; within each branch, availability
                    // decides which holder method styles the row. For example, a model "XE" has no
                    // lowercase "e", so it goes to the diesel branch.
                    if (vehicle.getCarModel().contains("e")) {
                        if (vehicle.isAvailable()) {
                            vh.setElectricEnabled(vehicle);
                        }
                        else {
                            vh.setElectricDisabled(vehicle);
                        }
                    }
                    else {
                        if (vehicle.isAvailable()) {
                            vh.setDieselReservable(vehicle);
                        }
                        else {
                            vh.setDieselBookable(vehicle);
                        }

                    }
                    carsLayout.addView(viewById);
                    // The listener captures this row's vehicle, so each row opens the page for its
                    // own vehicle.
                    vh.getNextActionTextView().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {

                            final Bundle b = new Bundle();
                            // The vehicle travels as JSON text from Gson, not as a Parcelable.
                            b.putString("vehicle", new Gson().toJson(vehicle));
                            b.putParcelable("poi", (StationPoi) poi);
                            b.putParcelable("route", route);
                            b.putBoolean("station.charging", chargingAvailable);

                            // The host activity is cast to FragmentSwitchCallback, so it has to
                            // implement that interface, or the click throws ClassCastException.
                            final Fragment fragment = FreeFloatingCarFragment.createFreeFloatingCarFragment(b);
                            ((FragmentSwitchCallback) getActivity()).loadFragmentAndInject(fragment, true);
                        }
                    });

                }

                // Logs the whole station as JSON at debug level.
                Log.d("Station", new Gson().toJson(station));

            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending station load so its callbacks cannot reach the destroyed views.
        subscription.unsubscribe();
    }
}
