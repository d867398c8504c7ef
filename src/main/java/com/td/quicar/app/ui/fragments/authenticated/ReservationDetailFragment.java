/*
 * Shows one booking: a map with the reserved vehicle, its plate, battery, range and damage count,
 * a walking route from the user to the car, a countdown to the booking end, and actions to cancel
 * or report damage. onAttach takes the hosting activity as its source of the user location, and
 * onCreateView reads the booking from the arguments, then starts two streams: a vehicle request
 * that chains into a directions request, and a one-second ticker. Results of both are applied to
 * views on the main thread, and onDestroyView stops them before the views are released. The
 * MapView gets each lifecycle call forwarded from the fragment as the map library requires.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.squareup.phrase.Phrase;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.GoogleApiServices;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.model.googleapi.directions.GoogleDirectionsResult;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.pois.EupFreeFloatingPoi;
import com.td.quicar.app.ui.activities.CarDamageActivity;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;
import com.td.quicar.app.ui.misc.FormatterUtils;
import com.td.quicar.app.ui.misc.LocationActivityListener;
import com.td.quicar.app.ui.misc.LocationUpdateListener;
import com.td.quicar.app.ui.viewholder.AddressBarViewHolder;
import com.td.quicar.app.ui.views.AlertDialogFragment;
import com.td.quicar.app.ui.views.DialogErrorsFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The location callbacks of LocationUpdateListener are empty; the user location is read on demand
 * from the activity instead.
 */
public class ReservationDetailFragment extends SwitchWrapperFragment implements LocationUpdateListener {

    @InjectView(R.id.reservationDetailMap)
    MapView mapView;

    @InjectView(R.id.addressBar)
    FrameLayout addressBar;

    @Inject
    QuicarPreferenceManager preferenceManager;
    @Inject
    VehicleService vehicleService;
    @Inject
    GoogleApiServices googleApiServices;
    @Inject
    BookingService bookingService;

    @InjectView(R.id.reservationDetailsTimeRemaining)
    TextView mReservationDetailsTimeRemaining;

    @InjectView(R.id.reservationDetailCarType)
    TextView mReservationDetailCarType;

    @InjectView(R.id.reservationDetailDamageCount)
    TextView mReservationDetailDamageCount;

    @InjectView(R.id.reservationDetailsReportDamage)
    TextView mReservationDetailsReportDamage;

    @InjectView(R.id.reservationDetailCarBattery)
    TextView mReservationDetailCarBattery;

    @InjectView(R.id.templateTitleTextView)
    TextView mTemplateTitleTextView;

    @InjectView(R.id.reservationDetailCancelButton)
    Button mReservationDetailCancelButton;

    @InjectView(R.id.reservationDetailVehiclePlate)
    TextView mReservationDetailVehiclePlate;


    /**
     * Null when the MapView returns no map, so every use checks it first.
     */
    private GoogleMap map;

    /**
     * Set only after the user confirms cancellation, so it may still be null when the view is
     * destroyed.
     */
    private Subscription subscribe;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private LocationActivityListener locationActivityListener;

    Booking booking;
    /**
     * Null until the vehicle request delivers a result.
     */
    private Vehicle vehicle;

    private Subscription timerSubscription;
    private Subscription vehicleSubscription;

    /**
     * The arguments must carry the booking as a Parcelable under "com.quicar.BOOKING", which
     * onCreateView reads.
     */
    public static ReservationDetailFragment createReservationDetailFragment(Bundle arguments) {
        ReservationDetailFragment reservationDetailFragment = new ReservationDetailFragment();
        reservationDetailFragment.setArguments(arguments);
        return reservationDetailFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement LocationActivityListener or this cast throws
        // ClassCastException.
        locationActivityListener = (LocationActivityListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_details, container, false);
        ButterKnife.inject(this, view);

        final AddressBarViewHolder addressBarViewHolder = AddressBarViewHolder.create(addressBar);

        // The MapView has to receive onCreate before the map is fetched in setUpMapIfNeeded.
        mapView.onCreate(savedInstanceState);
        setUpMapIfNeeded();
        // No booking under this key leaves booking null and the request below throws.
        booking = getArguments().getParcelable("com.quicar.BOOKING");
        // The vehicle is fetched on the io scheduler and its details are applied on the main
        // thread through doOnEach before the route part of the chain runs.
        vehicleSubscription = vehicleService.getVehicleForFreeFloating(booking.getHref()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnEach(new Observer<Vehicle>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Retrieving vehicle error");
                        // A failed vehicle load shows the page-loading error dialog; the same
                        // error also ends the route part of the chain.
                        DialogErrorsFactory.pageLoadingError(getActivity());
                    }

                    @Override
                    public void onNext(Vehicle vehicle) {
                        // Kept so the damage-report action can pass this vehicle on.
                        ReservationDetailFragment.this.vehicle = vehicle;
                        mReservationDetailVehiclePlate.setText(vehicle.getLicensePlate());
                        FormatterUtils.setBatteryCompoundDrawable(mReservationDetailCarBattery, vehicle);
                        // The casts truncate: fuel level 82.7 and range 143.9 display as "82%, ca.
                        // 143 km".
                        mReservationDetailCarBattery.setText((int) vehicle.getFuelLevel() + "%, ca. " + ((int) vehicle.getRange()) + " km");
                        mReservationDetailDamageCount.setText(vehicle.getDamageCount() + ReservationDetailFragment.this.getString(R.string.damage_count_text));
                        if (vehicle.getLocation() != null && map != null) {
                            // Centres the map on the vehicle at zoom 11, closer than the zoom 7
                            // default, and draws the vehicle marker.
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(vehicle.getLocation(), 11));
                            new EupFreeFloatingPoi("", new PointGeoJson(vehicle.getLatitude(), vehicle.getLongitude()), 0).markOnMap(map, getActivity());
                        }
                    }
                })
                .takeWhile(new Func1<Vehicle, Boolean>() {
                    @Override
                    public Boolean call(Vehicle vehicle) {
                        return locationActivityListener.getLocation() != null;
                    }
                })
                .flatMap(new Func1<Vehicle, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Vehicle vehicle) {
                        // A vehicle without a location string cannot be a route destination, so
                        // the address bar is hidden and nothing is emitted.
                        if (TextUtils.isEmpty(vehicle.getLocationRepresentation())) {
                            addressBar.setVisibility(View.GONE);
                            return Observable.empty();
                        } else {
                            // Origin is the user's position as "latitude,longitude", destination
                            // is the vehicle's location string, and mode is walking; first keeps
                            // only the first route, and a result with no routes ends in an error
                            // instead.
                            return googleApiServices.getDirections(locationActivityListener.getLocation().getLatitude() + "," + locationActivityListener.getLocation().getLongitude(), vehicle.getLocationRepresentation(), "walking", getString(R.string.google_apis_language), getString(R.string.google_apis_language)).flatMap(new Func1<GoogleDirectionsResult, Observable<Route>>() {
                                @Override
                                public Observable<Route> call(GoogleDirectionsResult googleDirectionsResult) {
                                    return Observable.from(googleDirectionsResult.getRoutes());
                                }
                            }).first();
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Route>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Route failures, including a result with no routes, are only logged and
                        // leave the rest of the screen as it is.
                        Timber.i(e, "no route?");
                    }

                    @Override
                    public void onNext(Route route) {
                        addressBarViewHolder.setAddressBar(route);
                        // The overview polyline string is decoded into points and drawn as a blue
                        // line.
                        List<LatLng> decode = PolyUtil.decode(route.getOverviewPolyline().getPoints());
                        PolylineOptions polylineOptions = new PolylineOptions().addAll(decode).color(getResources().getColor(R.color.blue));

                        LatLngBounds bounds = new LatLngBounds(route.getBounds().getSouthwest().getLatLng(), route.getBounds().getNortheast().getLatLng());
                        if (map != null) {
                            // The camera is fitted to the route bounds with resource padding,
                            // replacing the zoom-11 view set when the vehicle arrived.
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getInteger(R.integer.map_bounds_padding)));
                            map.addPolyline(polylineOptions);
                        }
                    }
                });

        // Ticks once per second, and each tick recomputes the remaining booking time from the
        // system clock.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // With the end date 90000 ms away the difference is non-negative and the
                        // text is updated; once the clock passes the end date the difference is
                        // negative and the view is hidden, staying hidden on later ticks.
                        if ((booking.getEndDate().getTime() - System.currentTimeMillis()) >= 0L) {
                            mReservationDetailsTimeRemaining.setText(Phrase.from(getActivity(), R.string.reservation_time_remaining)
                                .put("time", FormatterUtils.getRemainingMinutes(booking.getEndDate().getTime() - System.currentTimeMillis())).format());
                        } else {
                            mReservationDetailsTimeRemaining.setVisibility(View.GONE);
                        }
                    }
                });
        return view;
    }

    @OnClick(R.id.reservationDetailCancelButton)
    public void cancelButtonClicked() {
        // Only the positive button sends the cancellation; the negative one just closes the
        // dialog.
        AlertDialogFragment.createAlertDialogFragment(getString(R.string.reservation_cancel_confirmation_text),
                getString(R.string.ok), getString(R.string.cancel), new AlertDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        // The cancel request sends the stored user token and the booking id.
                        subscribe = bookingService.cancelBooking(preferenceManager.getUserToken(), booking.getId())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any failure shows a generic backend error and leaves the
                                        // screen open.
                                        AlertDialogFragment.createAndShowOkDialogFragment(
                                                getString(R.string.backend_error_message), getString(android.R.string.ok), getFragmentManager());
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The back stack is popped back to and including the entry
                                        // named with this class's simple name, then the map screen
                                        // is loaded in its place.
                                        getFragmentManager().popBackStack(ReservationDetailFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        switchCallback.loadFragmentAndInject(QuicarMapFragment.createQuicarMapFragment(), false);
                                    }
                                });
                    }

                    @Override
                    public void onNegativeButtonClick() {
                        //do nothing
                    }
                }).show(getFragmentManager(), "reservationDetail");
    }

    @OnClick(R.id.reservationDetailsReportDamage)
    void damageRaportClick() {
        Bundle args = new Bundle();
        // The vehicle is null when the request has not finished, and that value is passed as it
        // is.
        args.putParcelable("com.quicar.vehicle", vehicle);
        Intent intent = new Intent(getActivity(), CarDamageActivity.class).putExtras(args);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView's resume and pause must follow the fragment's for the map to run.
        mapView.onResume();
        setTitle(R.string.reservation_detail_title);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the finished activity is not kept after detaching.
        locationActivityListener = null;
    }

    @Override
    public void onDestroyView() {
        // The ticker and the vehicle and route request are stopped before ButterKnife.reset nulls
        // the views, so no callback writes to a released view.
        timerSubscription.unsubscribe();
        timerSubscription = null;
        // The vehicle stream includes the directions request chained after it, so one unsubscribe
        // stops both.
        vehicleSubscription.unsubscribe();
        super.onDestroyView();
        // The MapView is destroyed together with the fragment's view.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The MapView is told about low memory so it can release resources.
        mapView.onLowMemory();
    }

    private void setUpMapIfNeeded() {
        // getMap returns null when no map is available, and then nothing else is configured.
        map = mapView.getMap();
        if (map != null) {
            // The map is set up only when Google Play services report SUCCESS; any other code is
            // only logged and the map keeps its defaults.
            int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
            switch (errorCode) {
                case ConnectionResult.SUCCESS:
                    map.setMyLocationEnabled(true);
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    MapsInitializer.initialize(getActivity());
                    // Starts at the default position with zoom 7 until the vehicle location moves
                    // the camera.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(QuicarMapFragment.DEFAULT_LAT_LNG, 7));
                    map.getUiSettings().setZoomControlsEnabled(false);
                    break;
                default:
                    Timber.w("Google Play service is not available: ConnectionResult = " + errorCode);
                    break;
            }
        }
    }

    @Override
    public void onLocationUpdate(Location location) {

    }

    @Override
    public void onConnected(Location location) {

    }
}
