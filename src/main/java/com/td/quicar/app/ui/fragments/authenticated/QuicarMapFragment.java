/*
 * Shows the signed-in map screen: clustered point-of-interest markers, business areas drawn as
 * polygons, place search with autocomplete, a walking route to a tapped marker, and banners for
 * current bookings that count down the minutes left. onAttach injects the services and takes the
 * hosting activity as its location source. onCreateView binds the views and starts Rx streams for
 * POIs, business areas and bookings, collected in one CompositeSubscription that onDestroyView
 * cancels. onActivityCreated then builds the GoogleMap and the cluster manager, which the POI
 * stream writes into once its results reach the main thread. Several parts share state: marker
 * lookups filled through the cluster renderer, one route polyline, and the current marker
 * selection, which marker clicks, the booking stream and reclustering all read or reset.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.R;
import com.td.quicar.app.data.GpsStateMonitor;
import com.td.quicar.app.data.UrlSigner;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.GoogleApiServices;
import com.td.quicar.app.data.api.PoiService;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.businessarea.BusinessAreaContainer;
import com.td.quicar.app.model.businessarea.BusinessAreaPoi;
import com.td.quicar.app.model.googleapi.directions.GoogleDirectionsResult;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.googleapi.placedetail.GooglePlaceDetailResult;
import com.td.quicar.app.model.googleapi.places.GooglePlacesResults;
import com.td.quicar.app.model.googleapi.places.Prediction;
import com.td.quicar.app.model.pois.ChargingStationPoi;
import com.td.quicar.app.model.pois.EupFreeFloatingPoi;
import com.td.quicar.app.model.pois.FreeFloatingPoi;
import com.td.quicar.app.model.pois.OneWayStationPoi;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.model.pois.PoiContainer;
import com.td.quicar.app.model.pois.RegistrationShopPoi;
import com.td.quicar.app.model.pois.StationPoi;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;
import com.td.quicar.app.ui.misc.EndAnimationListener;
import com.td.quicar.app.ui.misc.FormatterUtils;
import com.td.quicar.app.ui.misc.LocationActivityListener;
import com.td.quicar.app.ui.misc.LocationUpdateListener;
import com.td.quicar.app.ui.views.AlertDialogFragment;
import com.td.quicar.app.ui.views.PoiClusterRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Implements OnClustersChange so that reclustering drops the current selection and its route. The
 * LocationUpdateListener callbacks are empty: the location is read on demand from the activity
 * instead.
 */
public class QuicarMapFragment extends SwitchWrapperFragment implements PoiClusterRenderer.OnClustersChange, LocationUpdateListener {
    /**
     * 1,800,000 ms is 30 minutes. A timed booking is shown from 30 minutes before its start until
     * its end.
     */
    private static final long BOOKING_REMAINDER = 1800000l;
    /**
     * DEFAULT_ZOOM is used for the first camera position; ZOOM_ENHANCED is used when centring on a
     * search result or on the user's position.
     */
    public static final float DEFAULT_ZOOM = 11;
    public static final float ZOOM_ENHANCED = 13;
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(52.268874, 10.526770);
    /**
     * Static, so the zoom saved when a marker is clicked again outlives this fragment instance and
     * is reused in onResume; resetZoom sets it back to DEFAULT_ZOOM.
     */
    private static float currentZoom = DEFAULT_ZOOM;
    /**
     * This class only reads it: when it is non-null at resume, the camera jumps there at
     * currentZoom.
     */
    public static LatLng position = null;
    /**
     * The injected services are filled in onAttach, before onCreateView uses them.
     */
    @Inject
    QuicarPreferenceManager preferenceManager;
    @Inject
    GpsStateMonitor gpsStateMonitor;
    @Inject
    GoogleApiServices googleApiServices;
    @Inject
    InputMethodManager inputMethodManager;
    @Inject
    PoiService poiService;
    @Inject
    BookingService bookingService;
    @Inject
    VehicleService vehicleService;
    @InjectView(R.id.map)
    MapView mapView;
    /**
     * Two lookups in opposite directions, handed to PoiClusterRenderer in setUpMapIfNeeded. This
     * class reads them for filtering, restoring markers and resolving clicks, and clears markerMap
     * on resume.
     */
    public final Map<Marker, Poi> markerMap = new HashMap<>();
    public final Map<Poi, Marker> poiMarkerHashMap = new HashMap<>();
    @InjectView(R.id.mapFilterStation)
    TextView mapFilterStation;
    @InjectView(R.id.mapFilterFreefloating)
    TextView mapFilterFreefloating;
    @InjectView(R.id.mapFilterUp)
    TextView mapFilterUp;
    @InjectView(R.id.mapFilterEup)
    TextView mapFilterEup;
    @InjectView(R.id.mapFilterOneWay)
    TextView mapFilterOneWay;
    @InjectView(R.id.mapFilterDiscount)
    TextView mapFilterDiscount;
    @InjectView(R.id.mapFilterChargeStation)
    TextView mapFilterChargeStation;
    @InjectView(R.id.mapFilterRegisterPoint)
    TextView mapFilterRegisterPoint;
    @InjectView(R.id.mapFilterBusinessDistrict)
    TextView mapFilterBusinessDistrict;
    @InjectView(R.id.mapFilterSaveFilterSetup)
    CheckBox mapFilterSaveFilterSetup;
    @InjectView(R.id.mapFilterMainLayout)
    TableLayout mapFilterMainLayout;
    @InjectView(R.id.mapSearchEditText)
    AutoCompleteTextView mapSearchEditText;
    @InjectView(R.id.mapSearchMainLayout)
    LinearLayout mapSearchMainLayout;
    @InjectView(R.id.mapTimeFilterMainLayout)
    GridLayout mapTimeFilterMainLayout;
    @InjectView(R.id.mapBookings)
    LinearLayout mapCurrentBookings;
    /**
     * Holds the business-area polygons, so the business-district filter can show or hide all of
     * them.
     */
    public List<Polygon> polygonList = new ArrayList<>();
    /**
     * Stays null until setUpMapIfNeeded succeeds; if MapView returns no map, it remains null.
     */
    private GoogleMap map;
    private LocationActivityListener locationActivityListener;
    private ClusterManager<Poi> poiClusterManager;
    /**
     * The route request for the last marker click, kept so onPause can cancel it.
     */
    private Subscription markerClickSubscription;
    private Subscription mapSearchSubscription;
    /**
     * Holds the POI, business-area and booking streams, so onDestroyView can cancel them together.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * The selection state. A second click on the same marker reuses previousRoute instead of
     * asking for directions again.
     */
    private Marker previouslyClickedMarker = null;
    /**
     * The only route line on the map. The marker-route code and the booking-route code both
     * replace it.
     */
    private Polyline polyline;
    private Route previousRoute = null;
    /**
     * Maps each booking to its banner. The cache below replays the same Booking instances, so a
     * repeated emission finds its existing banner and updates it rather than adding a new one.
     */
    private HashMap<Booking, TextView> bookingsMap = new HashMap<>();

    public static QuicarMapFragment createQuicarMapFragment() {
        return new QuicarMapFragment();
    }

    /**
     * Lets other code send the next resume back to the default zoom level.
     */
    public static void resetZoom() {
        currentZoom = DEFAULT_ZOOM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so that the fragment system, not the inflater, attaches the root to the
        // container.
        View root = inflater.inflate(R.layout.fragment_maps, container, false);
        // Views must be bound before the listeners and streams below touch them.
        ButterKnife.inject(this, root);
        // A new composite is made each time the view is created, because onDestroyView cancels the
        // previous one and sets it to null.
        compositeSubscription = new CompositeSubscription();
        // MapView needs its lifecycle calls forwarded by hand, starting here with onCreate.
        mapView.onCreate(savedInstanceState);
        // Each Prediction is shown through its toString in the row's text view.
        final ArrayAdapter<Prediction> mapSearchAdapter = new ArrayAdapter<Prediction>(getActivity(), R.layout.linear_layout_search_result_item_list, R.id.searchMapResultItemTextView);
        mapSearchEditText.setAdapter(mapSearchAdapter);
        mapSearchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cancels the pending autocomplete lookup, so a late response cannot refill the
                // list after the user has picked a place.
                if (mapSearchSubscription != null) {
                    mapSearchSubscription.unsubscribe();
                }
                inputMethodManager.hideSoftInputFromWindow(mapSearchEditText.getWindowToken(), 0);
                // The adapter holds only Prediction objects, so this cast holds; the place id is
                // then resolved to coordinates.
                Prediction itemAtPosition = (Prediction) parent.getItemAtPosition(position);
                googleApiServices.getPlaceDetail(itemAtPosition.getPlaceId(), getString(R.string.google_apis_language)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GooglePlaceDetailResult>() {
                    @Override
                    public void call(GooglePlaceDetailResult googlePlaceDetailResult) {
                        // Moves the camera to the place's latitude and longitude at zoom 13. It
                        // relies on map having been set up.
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(googlePlaceDetailResult.getResult().getGeometry().getLocation().getLat(), googlePlaceDetailResult.getResult().getGeometry().getLocation().getLng())).zoom(ZOOM_ENHANCED).build()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "place detail error");
                    }
                });
            }
        });
        mapSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each text change builds a new stream that emits the current text once and never
                // completes; the field keeps the newest subscription so an item click can cancel
                // it.
                mapSearchSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(s.toString());
                    }
                })
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                // Only queries longer than two characters are sent: "ab" stops
                                // here, while "abc" goes on to the Places lookup.
                                return s.length() > 2;
                            }
                        })
                        .throttleWithTimeout(400, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<String, Observable<GooglePlacesResults>>() {
                            @Override
                            public Observable<GooglePlacesResults> call(String s) {
                                // throttleWithTimeout has already held the text back for 400 ms of
                                // quiet before this request is made.
                                return googleApiServices.getPlaces(s, getString(R.string.google_apis_language));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<GooglePlacesResults, Observable<Prediction>>() {
                            @Override
                            public Observable<Prediction> call(GooglePlacesResults googlePlacesResults) {
                                // Clearing on each response batch keeps the list to the results of
                                // the latest lookup. This runs on the main thread because of the
                                // observeOn just above.
                                mapSearchAdapter.clear();
                                mapSearchAdapter.notifyDataSetChanged();
                                return Observable.from(googlePlacesResults.getPredictions());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Prediction>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A failed lookup is ignored, and the suggestion list keeps its
                            // previous contents.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Prediction p) {
                                mapSearchAdapter.add(p);
                                mapSearchAdapter.notifyDataSetChanged();

                            }
                        });
            }
        });
        // bindFragment ties delivery of the POI list to this fragment's state. Each POI in the
        // container is then emitted on its own.
        compositeSubscription.add(AndroidObservable.bindFragment(this, poiService.getPois()).flatMap(new Func1<PoiContainer, Observable<Poi>>() {
            @Override
            public Observable<Poi> call(PoiContainer poiContainer) {
                return Observable.from(poiContainer.getPoiList());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Poi>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "crash from pois");
                    }

                    @Override
                    public void onNext(Poi poi) {
                        if (poi != null) {
                            // Relies on setUpMapIfNeeded having created poiClusterManager before
                            // the first result arrives. Clustering runs again after every item, so
                            // N POIs lead to N cluster passes.
                            poiClusterManager.addItem(poi);
                            poiClusterManager.cluster();
                        }
                    }
                }));
        // If map is still null when an area arrives, that area is skipped and never drawn.
        compositeSubscription.add(poiService.getBusinessAreas().flatMap(new Func1<BusinessAreaContainer, Observable<BusinessAreaPoi>>() {
            @Override
            public Observable<BusinessAreaPoi> call(BusinessAreaContainer businessAreaContainer) {
                return Observable.from(businessAreaContainer.getBusinessArea());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BusinessAreaPoi>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BusinessAreaPoi businessAreaPoi) {
                if (map != null) {
                    // Each polygon is kept in polygonList so the business-district filter can
                    // toggle it later.
                    polygonList.add(map.addPolygon(new PolygonOptions().addAll(businessAreaPoi.getCoordinatesForMap()).strokeColor(getResources().getColor(R.color.blue)).fillColor(getResources().getColor(R.color.blue_map))));
                }
            }
        }));
        // The booking pipeline. takeWhile ends it at the first null or empty array, so with no
        // bookings nothing further runs.
        compositeSubscription.add(bookingService.getBookings(preferenceManager.getUserToken()).takeWhile(new Func1<Booking[], Boolean>() {
            @Override
            public Boolean call(Booking[] bookings) {
                return bookings != null && bookings.length > 0;
            }
        }).flatMap(new Func1<Booking[], Observable<Booking>>() {
            @Override
            public Observable<Booking> call(Booking[] bookings) {
                return Observable.from(bookings);
            }
        }).filter(new Func1<Booking, Boolean>() {
            @Override
            public Boolean call(Booking booking) {
                // For a booking from 10:00 to 12:00, this passes from 9:30 until 12:00. A booking
                // of type "blocknwalk" passes at any time.
                return "blocknwalk".equals(booking.getType()) || ((booking.getStartDate().getTime() - BOOKING_REMAINDER < System.currentTimeMillis()) && booking.getEndDate().getTime() > System.currentTimeMillis());
            }
        }).flatMap(new Func1<Booking, Observable<Booking>>() {
            @Override
            public Observable<Booking> call(final Booking booking) {
                // Loads the vehicle behind the booking's href. When the vehicle reports a full
                // location, it becomes the booking's start station.
                return vehicleService.getVehicleForFreeFloating(booking.getHref()).map(new Func1<Vehicle, Booking>() {
                    @Override
                    public Booking call(Vehicle vehicle) {
                        if (vehicle.getFullLocation() != null) {
                            booking.setStartStationId(vehicle.getFullLocation());
                        }
                        return booking;
                    }
                });
            }
        }).flatMap(new Func1<Booking, Observable<Booking>>() {
            @Override
            public Observable<Booking> call(final Booking booking) {
                // The location is read once, when this stage runs. If it is null, takeWhile
                // completes empty and the booking is dropped without a banner.
                return Observable.just(locationActivityListener.getLocation()).takeWhile(new Func1<Location, Boolean>() {
                    @Override
                    public Boolean call(Location location) {
                        return location != null;
                    }
                }).map(new Func1<Location, String>() {
                    @Override
                    public String call(Location location) {
                        return FormatterUtils.formatLocation(location);
                    }
                }).flatMap(new Func1<String, Observable<Booking>>() {
                    @Override
                    public Observable<Booking> call(final String location) {
                        // A booking without a start station passes unchanged. Otherwise a walking
                        // route from the current location is requested, and the first route
                        // returned is attached to the booking.
                        return (booking.getStartStation() == null) ? Observable.just(booking) : googleApiServices.getDirections(location, booking.getStartStation().toString(), "walking", getString(R.string.google_apis_language), getString(R.string.google_apis_language)).map(new Func1<GoogleDirectionsResult, Booking>() {
                            @Override
                            public Booking call(GoogleDirectionsResult googleDirectionsResult) {
                                if (googleDirectionsResult.getRoutes().size() > 0) {
                                    booking.setRoute(googleDirectionsResult.getRoutes().get(0));
                                }
                                return booking;
                            }
                        });
                    }
                });
            }
        }).doOnEach(new Observer<Booking>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(final Booking booking) {
                // This stage runs before observeOn, so changing the map is posted to the main
                // looper. The single polyline field is shared with the POI route, so each replaces
                // the other.
                if (booking.getRoute() != null) {
                    // Decodes the route's encoded overview polyline into map points off the main
                    // thread. Only the map changes are posted.
                    List<LatLng> decodedPoints = PolyUtil.decode(booking.getRoute().getOverviewPolyline().getPoints());
                    final PolylineOptions path = new PolylineOptions().addAll(decodedPoints).color(getResources().getColor(R.color.blue));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (polyline != null) {
                                polyline.remove();
                            }
                            // The target marker is added on each pass through this stage; this
                            // stage sits before cache(), so it runs once per booking.
                            polyline = map.addPolyline(path);
                            if (booking.getStartStation() != null)
                                map.addMarker(new MarkerOptions().position(booking.getStartStation().getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.target)));
                        }
                    });
                }
            }
        }).cache().repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            // cache() above records the filtered and enriched bookings, so each repeat replays
            // them from memory and does not call the booking, vehicle or directions services
            // again.
            @Override
            public Observable<?> call(Observable<? extends Void> completions) {
                // The cached bookings are replayed once a second, not back to back.
                return completions.delay(1, TimeUnit.SECONDS);
            }
        }).buffer(1, TimeUnit.SECONDS).flatMap(new Func1<List<Booking>, Observable<Booking>>() {
            // buffer gathers the replays of each one-second window into a list, and the list is
            // flattened back into single bookings for the banner code.
            @Override
            public Observable<Booking> call(List<Booking> bookings) {
                return Observable.from(bookings);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Booking>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "bookings error");
            }

            @Override
            public void onNext(final Booking booking) {
                // The remaining milliseconds until the end of the booking; zero or less means the
                // booking has ended.
                long time = booking.getEndDate().getTime() - System.currentTimeMillis();
                if (bookingsMap.containsKey(booking)) {
                    if (time <= 0) {
                        // A booking that has ended has its banner taken out of the layout; its
                        // entry stays in bookingsMap.
                        mapCurrentBookings.removeView(bookingsMap.get(booking));
                    }
                    bookingsMap.get(booking).setText("Die Reservierung endet in " + FormatterUtils.getRemainingMinutes(time) + " Minuten");
                } else {
                    // The first time a booking is seen, a full-width blue banner with an arrow
                    // drawable is built for it.
                    TextView textView = new TextView(getActivity());
                    textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding((int) getResources().getDimension(R.dimen.android_spacing_full), (int) getResources().getDimension(R.dimen.android_spacing_full), (int) getResources().getDimension(R.dimen.android_spacing_full), (int) getResources().getDimension(R.dimen.android_spacing_full));
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bubble_arrow, 0);
                    textView.setBackgroundColor(getResources().getColor(R.color.blue));
                    textView.setText("Die Reservierung endet in " + FormatterUtils.getRemainingMinutes(time) + " Minuten");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle(1);
                            // The booking is passed to the detail screen as a Parcelable under
                            // "com.quicar.BOOKING"; switchCallback comes from
                            // SwitchWrapperFragment.
                            b.putParcelable("com.quicar.BOOKING", booking);
                            ReservationDetailFragment reservationDetailFragment = ReservationDetailFragment.createReservationDetailFragment(b);
                            switchCallback.loadFragmentAndInject(reservationDetailFragment, true);
                        }
                    });
                    textView.setTextColor(getResources().getColor(android.R.color.white));
                    // Recording the banner before adding it lets later replays find it and only
                    // update its text.
                    bookingsMap.put(booking, textView);
                    mapCurrentBookings.addView(textView);
                }

            }
        }));
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If injection fails, the error is only logged and the @Inject fields stay null.
        try {
            ((QuicarApplication) activity.getApplication()).inject(this);
        } catch (Exception e) {
            Timber.e(e, "inject error?");
        }
        try {
            // The host activity must implement LocationActivityListener; otherwise attaching
            // throws ClassCastException.
            locationActivityListener = (LocationActivityListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement FragmentSwitchCallback.");
        }
        // Registers this fragment with the activity. The callbacks do nothing here, and the
        // location is fetched through getLocation when needed.
        locationActivityListener.subscribeToLocationUpdate(this);
    }

    private void setUpMapIfNeeded() {
        // When MapView has no map yet, none of the setup below runs, and poiClusterManager and the
        // click handling stay unset.
        map = mapView.getMap();
        if (map != null) {
            // Without Google Play services the map is left unconfigured, and only a warning is
            // logged.
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
            if (result == ConnectionResult.SUCCESS) {
                map.setMyLocationEnabled(true);
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Initialises the maps library before BitmapDescriptorFactory is used for marker
                // icons.
                MapsInitializer.initialize(getActivity());
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_LAT_LNG, DEFAULT_ZOOM));
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                // The renderer receives both marker lookups and this fragment, which it calls back
                // through onClustersChange.
                poiClusterManager = new ClusterManager<>(getActivity(), map);
                poiClusterManager.setRenderer(new PoiClusterRenderer(getActivity(), map, poiClusterManager, markerMap, poiMarkerHashMap, this));
                // The cluster manager takes camera changes so it can recluster on zoom, and marker
                // clicks so it can pass item clicks to the listener below.
                map.setOnCameraChangeListener(poiClusterManager);
                map.setOnMarkerClickListener(poiClusterManager);
                poiClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Poi>() {
                    @Override
                    public boolean onClusterItemClick(final Poi poi) {
                        // Without a known location no route can be requested, so the click is left
                        // to the default handling.
                        if (locationActivityListener != null && locationActivityListener.getLocation() != null) {

                            final Marker marker = poiMarkerHashMap.get(poi);
                            Observable<Route> routeObservable;
                            // Clicking the selected marker again replays its stored route instead
                            // of making a new directions request.
                            if (previousRoute != null && marker.equals(previouslyClickedMarker)) {
                                routeObservable = Observable.just(previousRoute);
                            } else {
                                UrlSigner.generateSignature(FormatterUtils.formatLocation(locationActivityListener.getLocation()), poi.getPoint().toString(), "walking", getString(R.string.google_apis_language), getString(R.string.google_apis_language), "YOUR_MAPS_CLIENT_ID");
                                // first() takes the first route only; an empty route list makes it
                                // fail with NoSuchElementException, which reaches onError.
                                routeObservable = googleApiServices.getDirections(FormatterUtils.formatLocation(locationActivityListener.getLocation()), poi.getPoint().toString(), "walking", getString(R.string.google_apis_language), getString(R.string.google_apis_language)).flatMap(new Func1<GoogleDirectionsResult, Observable<Route>>() {
                                    @Override
                                    public Observable<Route> call(GoogleDirectionsResult googleDirectionsResult) {
                                        return Observable.from(googleDirectionsResult.getRoutes());
                                    }
                                }).first();
                            }
                            // Kept in a field so onPause can cancel a request that is still
                            // running.
                            markerClickSubscription = routeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Route>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "Error with getting route?");
                                }

                                @Override
                                public void onNext(Route route) {
                                    Bundle bundle = new Bundle();
                                    // The "distance" key carries a street or address text. Without
                                    // a POI address, the end address is cut before its first
                                    // comma, if it has one.
                                    if (poi.getPoint().isAddressAvailable()) {
                                        bundle.putString("distance", poi.getPoint().getAddress().getStreet());
                                    } else {
                                        bundle.putString("distance", route.getLegs().get(0).getEndAddress().split(",", 2)[0]);
                                    }
                                    // The time is the text of the first leg's duration.
                                    bundle.putString("time", route.getLegs().get(0).getDuration().getText());
                                    // With no earlier selection, the marker simply handles the
                                    // click with the address and time.
                                    if (previouslyClickedMarker == null) {
                                        poi.markerClicked(marker, switchCallback, getActivity(), bundle);
                                    } else {
                                        if (!marker.equals(previouslyClickedMarker)) {
                                            // Switching to another marker restores the previous
                                            // one, then every marker in markerMap; a failure in
                                            // the loop is only logged.
                                            markerMap.get(previouslyClickedMarker).restoreMarker(previouslyClickedMarker, getActivity());
                                            try {
                                                for (Marker m : markerMap.keySet()) {
                                                    markerMap.get(m).restoreMarker(m, getActivity());
                                                }
                                            } catch (Exception e) {
                                                Timber.e(e, "marker restoration error");
                                            }
                                        } else {
                                            // On a second click of the same marker, the zoom is
                                            // saved and the bundle is replaced, so the marker gets
                                            // only the stored route under "route".
                                            currentZoom = map.getCameraPosition().zoom;
                                            bundle.clear();
                                            bundle.putParcelable("route", previousRoute);
                                        }
                                        poi.markerClicked(marker, switchCallback, getActivity(), bundle);
                                    }
                                    List<LatLng> decodedPoints = PolyUtil.decode(route.getOverviewPolyline().getPoints());
                                    PolylineOptions path = new PolylineOptions().addAll(decodedPoints).color(getResources().getColor(R.color.blue));
                                    // Removing the old line first keeps only one route on the map,
                                    // including a line drawn by the booking stream.
                                    if (polyline != null) {
                                        polyline.remove();
                                    }
                                    polyline = map.addPolyline(path);
                                    // Recording the marker and its route makes a repeat click
                                    // reuse this route.
                                    previouslyClickedMarker = marker;
                                    previousRoute = route;
                                }
                            });
                        }
                        // Returning false leaves the click unconsumed, so the map's default marker
                        // handling still runs.
                        return false;
                    }
                });
            } else {
                Timber.w("Google Play service is not available: ConnectionResult = " + result);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the streams started there are already running; their results
        // reach the main thread later.
        setUpMapIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here means the filters only act on markers that enter markerMap after this
        // resume.
        markerMap.clear();
        mapView.onResume();
        // The settings prompt appears only when GPS is off and the stored preference reports that
        // the user has not enabled it; both buttons record that the user was asked.
        if (!gpsStateMonitor.isGpsEnabled() && !preferenceManager.hasUserEnabledGps()) {
            AlertDialogFragment.createAndShowAlertDialogFragment(getString(R.string.map_enable_geolocation_dialog_message), getString(R.string.map_enable_geolocation_confirm), getString(R.string.map_enable_geolocation_deny), new AlertDialogFragment.AlertDialogListener() {
                @Override
                public void onPositiveButtonClick() {
                    preferenceManager.setGpsRemainderAsked();
                    Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                }

                @Override
                public void onNegativeButtonClick() {
                    preferenceManager.setGpsRemainderAsked();
                }
            }, getFragmentManager());
        }
        // Restores a stored camera target at the last saved zoom, which is 11 unless a repeat
        // marker click changed it.
        if (mapView != null && map != null && position != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, currentZoom));
        }
    }

    @Override
    public void onPause() {
        try {
            // Cancelling stops a route response from arriving while the fragment is paused; the
            // catch only logs.
            if (markerClickSubscription != null) {
                markerClickSubscription.unsubscribe();
            }
        } catch (NullPointerException e) {
            Timber.e(e, "subscriptions error");
        }
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Forwards state so the MapView can restore itself in onCreate; a missing view is only
            // logged.
            mapView.onSaveInstanceState(outState);
        } catch (NullPointerException e) {
            Timber.e(e, "no map");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference leaves route clicks and the positioning action without a
        // location source until the next attach.
        locationActivityListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the POI, business-area and booking streams. Setting the field to null makes the
        // next onCreateView build a new composite.
        compositeSubscription.unsubscribe();
        compositeSubscription = null;
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Clears the view fields through the view injector, so the destroyed views are released.
        ButterKnife.reset(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the main menu that holds the search, filter and positioning actions handled
        // below.
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                // Acts only when no animation is attached to the panel, so taps during a slide are
                // ignored.
                if (mapSearchMainLayout.getAnimation() == null) {
                    // A visible panel slides up and is hidden once the slide ends; a hidden panel
                    // is shown at once and slides down, and the icon changes to match.
                    if (mapSearchMainLayout.getVisibility() == View.VISIBLE) {
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_to_top);
                        slide.setAnimationListener(new EndAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mapSearchMainLayout.setVisibility(View.GONE);
                            }
                        });
                        mapSearchMainLayout.startAnimation(slide);
                        item.setIcon(R.drawable.search_icon);
                    } else {
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_top);
                        mapSearchMainLayout.startAnimation(slide);
                        mapSearchMainLayout.setVisibility(View.VISIBLE);
                        item.setIcon(R.drawable.search_icon_aktiv);
                    }
                }
                break;
            case R.id.action_filter:
                // The filter panel follows the same show and hide logic as the search panel, with
                // its own icons.
                if (mapFilterMainLayout.getAnimation() == null) {
                    if (mapFilterMainLayout.getVisibility() == View.VISIBLE) {
                        item.setIcon(R.drawable.filter_icon);
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_to_top);
                        slide.setAnimationListener(new EndAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mapFilterMainLayout.setVisibility(View.GONE);
                            }
                        });
                        mapFilterMainLayout.startAnimation(slide);
                    } else {
                        item.setIcon(R.drawable.filter_icon_aktiv);
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_top);
                        mapFilterMainLayout.startAnimation(slide);
                        mapFilterMainLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.action_positioning:
                try {
                    // Without a location the item is consumed and the camera stays where it is.
                    if (locationActivityListener.getLocation() == null) {
                        return true;
                    }
                    LatLng location = new LatLng(locationActivityListener.getLocation().getLatitude(), locationActivityListener.getLocation().getLongitude());
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(location).zoom(ZOOM_ENHANCED).build()));
                } catch (NullPointerException e) {
                    Timber.e(e, "getPosProblem");
                }
                break;
            default:
                break;
        }
        // Handled items still fall through to the superclass, except for the early return above.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.mapFilterStation, R.id.mapFilterFreefloating, R.id.mapFilterUp, R.id.mapFilterEup, R.id.mapFilterOneWay, R.id.mapFilterDiscount, R.id.mapFilterChargeStation, R.id.mapFilterRegisterPoint, R.id.mapFilterBusinessDistrict})
    public void fitlersElementClicked(View view) {
        // Toggles the view's activated state: activated means the matching markers or areas are
        // hidden, so the visibility used below is the opposite of this state.
        view.setActivated(!view.isActivated());
        switch (view.getId()) {
            case R.id.mapFilterStation:
                filterLoop(StationPoi.class, view);
                break;
            case R.id.mapFilterFreefloating:
            // The free-floating and "Eup" filters both act on EupFreeFloatingPoi, while "Up" acts
            // on FreeFloatingPoi; the discount toggle only flips its state.
            case R.id.mapFilterEup:
                filterLoop(EupFreeFloatingPoi.class, view);
                break;
            case R.id.mapFilterUp:
                filterLoop(FreeFloatingPoi.class, view);
                break;
            case R.id.mapFilterOneWay:
                filterLoop(OneWayStationPoi.class, view);
                break;
            case R.id.mapFilterDiscount:
                break;
            case R.id.mapFilterChargeStation:
                filterLoop(ChargingStationPoi.class, view);
                break;
            case R.id.mapFilterRegisterPoint:
                filterLoop(RegistrationShopPoi.class, view);
                break;
            case R.id.mapFilterBusinessDistrict:
                // Hides or shows every business-area polygon drawn so far.
                for (Polygon polygon : polygonList) {
                    polygon.setVisible(!view.isActivated());
                }
                break;
        }
    }

    private void filterLoop(Class<? extends Poi> clazz, View view) {
        for (Map.Entry<Marker, Poi> next : markerMap.entrySet()) {
            // getClass().equals matches the exact class only, so an instance of a subclass of
            // clazz is not affected.
            if (next.getValue().getClass().equals(clazz)) {
                // Only markers in markerMap at this moment change visibility.
                next.getKey().setVisible(!view.isActivated());
            }
        }
    }

    @OnClick(R.id.mapSearchCancelButton)
    public void mapSearchCancelClicked() {
        // Slides the panel away. Once it is hidden, the options menu is rebuilt from the menu
        // resource, which drops the active search icon set in onOptionsItemSelected.
        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_to_top);
        slide.setAnimationListener(new EndAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mapSearchMainLayout.setVisibility(View.GONE);
                getActivity().invalidateOptionsMenu();
            }
        });
        mapSearchMainLayout.startAnimation(slide);
    }

    @Override
    public void onClustersChange(Set<? extends Cluster<Poi>> clusters) {
        try {
            // The route line is removed only while a marker is selected, so a line drawn by the
            // booking stream without a selection survives reclustering.
            if (polyline != null) {
                if (previouslyClickedMarker != null) {
                    polyline.remove();
                    polyline = null;
                }
            }
            // Collapses the selected marker and forgets the selection and its route, so the next
            // click requests a new route; a marker that is missing from markerMap causes a
            // NullPointerException that is only logged.
            if (previouslyClickedMarker != null) {
                markerMap.get(previouslyClickedMarker).setExpanded(false);
                previouslyClickedMarker = null;
                previousRoute = null;
            }
        } catch (NullPointerException e) {
            Timber.e(e, "cluster npe");
        }
    }

    /**
     * Left empty because the location is read through locationActivityListener when it is needed.
     */
    @Override
    public void onLocationUpdate(Location location) {

    }

    /**
     * Left empty as well; the connection's location is not used here.
     */
    @Override
    public void onConnected(Location location) {

    }
}
