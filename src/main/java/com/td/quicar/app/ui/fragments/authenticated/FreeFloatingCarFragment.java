/*
 * Screen that shows one free-floating vehicle and lets the user reserve it. onCreateView reads the
 * point and route from the arguments, then either decodes the vehicle from a JSON argument or
 * fetches it by the point's href. Once a vehicle is present, it fills the car, tariff, insurance
 * and air-conditioning views. The reserve button sends a booking request, switches to the map
 * screen on success and takes one of three error paths on failure. All RxJava work goes into one
 * CompositeSubscription that lives from onCreateView to onDestroyView, and every handler shares
 * the vehicle and user fields.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.VehicleService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.User;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.model.booking.BookingRequest;
import com.td.quicar.app.model.booking.BookingResponse;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.ui.activities.SwitchBillingActivity;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.misc.FormatterUtils;
import com.td.quicar.app.ui.viewholder.AddressBarViewHolder;
import com.td.quicar.app.ui.views.AlertDialogFragment;
import com.td.quicar.app.ui.views.DialogErrorsFactory;
import com.td.quicar.app.ui.views.UserAddressBuilder;

import java.util.Locale;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FreeFloatingCarFragment extends SwitchWrapperFragment {

    /**
     * Attaches args unchanged; onCreateView expects them to hold the poi and route parcelables
     * and, optionally, a vehicle JSON string.
     */
    public static FreeFloatingCarFragment createFreeFloatingCarFragment(Bundle args) {
        FreeFloatingCarFragment freeFloatingCarFragment = new FreeFloatingCarFragment();
        freeFloatingCarFragment.setArguments(args);
        return freeFloatingCarFragment;
    }

    @Inject
    VehicleService vehicleService;
    @Inject
    QuicarPreferenceManager preferenceManager;
    @Inject
    Picasso picasso;
    @Inject
    BookingService bookingService;

    @InjectView(R.id.freeFloatingCarParameters)
    TextView freeFloatingCarParameters;
    @InjectView(R.id.freeFloatingCarBattery)
    TextView freeFloatingCarBattery;
    @InjectView(R.id.addressBar)
    FrameLayout addressBar;
    @InjectView(R.id.freeFloatingTariffInformation)
    TextView freeFloatingTariffInformation;
    @InjectView(R.id.freeFloatingPayerInformation)
    TextView freeFloatingPayerInformation;
    @InjectView(R.id.freeFloatingCarImage)
    ImageView freeFloatingCarImage;
    @InjectView(R.id.freeFloatingCarInsurance)
    TextView freeFloatingCarInsurance;
    @InjectView(R.id.freeFloatingCarInsuranceCost)
    TextView freeFloatingCarInsuranceCost;
    @InjectView(R.id.freeFloatingInsuranceSwitch)
    Switch mFreeFloatingInsuranceSwitch;
    @InjectView(R.id.freeFloatingAirConditioningSwitch)
    Switch mFreeFloatingAirConditioningSwitch;
    @InjectView(R.id.freeFloatingAirConditionGrid)
    GridLayout mFreeFloatingAirConditionGrid;
    @InjectView(R.id.freeFloatingAirConditioningCost)
    TextView mFreeFloatingAirConditioningCost;
    @InjectView(R.id.freeFloatingAirConditioningAbout)
    TextView freeFloatingAirConditioningAbout;

    /**
     * Created in onCreateView, then unsubscribed and nulled in onDestroyView, so it exists only
     * while the view does; every request started here is added to it.
     */
    private CompositeSubscription subscription;
    /**
     * Null until the vehicle is decoded or fetched; reserveCarClick and onResume check it because
     * the fetch is asynchronous.
     */
    private Vehicle vehicle;
    /**
     * Loaded from preferences in onCreateView; onActivityResult replaces its current billing
     * entry.
     */
    private User user;
    private Poi poi;
    private Route route;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, then binds the views before any of them is used
        // below.
        View view = inflater.inflate(R.layout.fragment_free_floating, container, false);
        ButterKnife.inject(this, view);
        subscription = new CompositeSubscription();
        final Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must carry arguments, as the
        // factory provides.
        poi = arguments.getParcelable("poi");
        route = arguments.getParcelable("route");

        AddressBarViewHolder addressBarHolder = AddressBarViewHolder.create(addressBar);
        addressBarHolder.setAddressBar(route, poi);

        // With no vehicle argument, the vehicle is fetched on the io scheduler using the poi href,
        // and its callbacks run on the main thread so they can touch views.
        if (arguments.getString("vehicle") == null) {
            subscription.add(
                    vehicleService.getVehicleForFreeFloating(poi.getHref())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Vehicle>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed fetch only shows the loading error; vehicle stays
                                    // null, so reservation clicks do nothing and no title is set.
                                    DialogErrorsFactory.pageLoadingError(getActivity());
                                }

                                @Override
                                public void onNext(Vehicle vehicle) {
                                    // Assigned before the view setup because initVehicleData and
                                    // isElectric read the field, not the parameter.
                                    FreeFloatingCarFragment.this.vehicle = vehicle;
                                    initVehicleData();
                                    prepareAirConditioningViews(arguments, vehicle);
                                }
                            })
            );
        } else {
            vehicle = new Gson().fromJson(arguments.getString("vehicle"), Vehicle.class);
            initVehicleData();
            prepareAirConditioningViews(arguments, vehicle);
        }
        // Runs immediately, independent of the vehicle fetch, and needs a stored user whose
        // current entry is not null.
        user = preferenceManager.getUser();
        freeFloatingPayerInformation.setText(UserAddressBuilder.buildUserPaymentAccountInfo(getActivity(), getString(R.string.reservation_billing_address_title), user.getName(), user.getCurrent().getStreet(), user.getCurrent().getCity()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the title only once a vehicle exists; when the fetch is still pending,
        // initVehicleData sets the title on arrival instead.
        if (vehicle != null) {
            if (isElectric()) {
                setTitle(getString(R.string.free_floating_title_electric));
            } else {
                setTitle(getString(R.string.free_floating_title_diesel));
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Case-insensitive substring match on the model name. Lowercasing with the English locale
     * keeps the result independent of the device language, and either substring marks the car as
     * electric.
     */
    private boolean isElectric() {
        String model = vehicle.getCarModel().toLowerCase(Locale.ENGLISH);
        return model.contains("eup") || model.contains("e-up!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops pending fetch and booking callbacks before reset nulls the views
        // they would write to.
        subscription.unsubscribe();
        subscription = null;
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the billing screen opened by changeBillingAddressClick,
        // matched by its request code, updates the payer text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SwitchBillingFragment.REQUEST_CODE) {
                // The chosen billing entry arrives as a parcelable extra and replaces the user's
                // current one; the text then uses that entry's name, whereas onCreateView uses the
                // user's own name.
                user.setCurrent(data.getParcelableExtra("com.quicar.ba"));
                freeFloatingPayerInformation.setText(UserAddressBuilder.buildUserPaymentAccountInfo(getActivity(), getString(R.string.reservation_billing_address_title), user.getCurrent().getName(), user.getCurrent().getStreet(), user.getCurrent().getCity()));
            }
        }
    }

    /**
     * Books the loaded vehicle, using the air-conditioning switch state. Does nothing while the
     * vehicle has not loaded. Its id must parse as an integer, otherwise Integer.valueOf throws
     * NumberFormatException.
     */
    @OnClick(R.id.freeFloatingReservationButton)
    public void reserveCarClick(final View view) {
        if (vehicle == null) {
            return;
        }
        subscription.add(bookingService.bookVehicle(preferenceManager.getUserToken(), new BookingRequest.BookingRequestBuilder()
                .setVehicleId(Integer.valueOf(vehicle.getId()))
                .setPreAircondition(mFreeFloatingAirConditioningSwitch.isChecked())
                .createBookingRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookingResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A bad-request failure is recognised only by the text of the error
                        // message, not by a status code.
                        if (e.getMessage() != null && e.getMessage().contains("400 Bad Request")) {
                            // Look up the vehicle of the first existing booking and show its license plate
                            view.setClickable(false);
                            // The follow-up fetches the user's bookings, resolves the vehicle of
                            // the first one and maps it to its license plate; the button stays
                            // unclickable until either outcome re-enables it.
                            subscription.add(
                                    bookingService.getBookings(preferenceManager.getUserToken())
                                            .flatMap(new Func1<Booking[], Observable<Vehicle>>() {
                                                @Override
                                                public Observable<Vehicle> call(Booking[] bookings) {
                                                    // An empty bookings array makes this index throw;
                                                    // the chain then ends in onError, which shows the
                                                    // backend error dialog.
                                                    return vehicleService.getVehicleForFreeFloating(bookings[0].getHref());
                                                }
                                            })
                                            .map(new Func1<Vehicle, String>() {
                                                @Override
                                                public String call(Vehicle vehicle) {
                                                    return vehicle.getLicensePlate();
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<String>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    view.setClickable(true);
                                                    AlertDialogFragment.createAndShowOkDialogFragment(
                                                            getString(R.string.backend_error_message), getString(android.R.string.ok), getFragmentManager());
                                                }

                                                @Override
                                                public void onNext(String licenseId) {
                                                    // The plate passed here identifies the already
                                                    // booked vehicle in the reservation error dialog.
                                                    view.setClickable(true);
                                                    DialogErrorsFactory.showReservationCreationError(getActivity(), licenseId);
                                                }
                                            })
                            );
                        } else if (e instanceof RetrofitError && ((RetrofitError) e).isNetworkError()) {
                            AlertDialogFragment.createAndShowOkDialogFragment(
                                    getString(R.string.no_internet_error), getString(android.R.string.ok), getFragmentManager());
                        } else {
                            // Any other failure shows a generic error whose OK button clears the
                            // stored token and user and replaces this screen with the login
                            // fragment.
                            AlertDialogFragment.createAlertDialogFragment(
                                    getString(R.string.error_generic_message),
                                    getString(R.string.ok), null, new AlertDialogFragment.AlertDialogListener() {
                                        @Override
                                        public void onPositiveButtonClick() {
                                            preferenceManager.setUserToken(null);
                                            preferenceManager.setUser(null);
                                            switchCallback.loadFragmentAndInject(LoginFragment.createLoginFragment(), false);
                                        }

                                        @Override
                                        public void onNegativeButtonClick() {

                                        }
                                    }).show(getFragmentManager(), "errorAD");
                        }
                    }

                    @Override
                    public void onNext(BookingResponse createBookingResponse) {
                        // A successful booking replaces this screen with a new map fragment; the
                        // response itself is not read.
                        switchCallback.loadFragmentAndInject(new QuicarMapFragment(), false);
                    }
                })
        );
    }

    void stationInformationClick() {
        AlertDialogFragment.createTitledAlertDialogFragment(getString(R.string.start_destination_station_title), getString(R.string.start_destination_station_message), getString(R.string.ok))
                .show(getFragmentManager(), "StartUndAbgabestation");
    }

    @OnClick(R.id.infoTariff)
    void tariffInformationClick() {
        AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.free_floating_car_tariff), getString(R.string.ok), getFragmentManager());
    }

    @OnClick(R.id.infoInsurance)
    void insuranceInformationClick() {
        AlertDialogFragment.createAndShowOkDialogFragment(" ", getString(R.string.ok), getFragmentManager());
    }

    @OnClick(R.id.freeFloatingAirConditioningAbout)
    void airConditioningAboutClick() {
        AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.reservation_air_conditioning_dialog_info), getString(R.string.ok), getFragmentManager());
    }

    private void prepareAirConditioningViews(final Bundle arguments, Vehicle vehicle) {
        mFreeFloatingAirConditioningCost.setText(FormatterUtils.formatPriceWithEuroSign(vehicle.getExtraOption().getPreAirConditionCost(), 3));
        mFreeFloatingAirConditionGrid.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // The listener removes itself on its first call, so the padding is computed only once,
            // after the grid has been laid out.
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // One-time adjustment: pad the info text up to the switch's position
                mFreeFloatingAirConditionGrid.removeOnLayoutChangeListener(this);
                // Sets the right padding to the gap between the info text's right edge and the
                // switch's x position, keeping the other paddings. Example: switch x 600 and text
                // right 450 give a right padding of 150.
                freeFloatingAirConditioningAbout.setPadding(freeFloatingAirConditioningAbout.getPaddingLeft(), freeFloatingAirConditioningAbout.getPaddingTop(), (int) (mFreeFloatingAirConditioningSwitch.getX() - freeFloatingAirConditioningAbout.getRight()), freeFloatingAirConditioningAbout.getPaddingBottom());
            }
        });
    }

    @OnClick(R.id.freeFloatingBillingChange)
    void changeBillingAddressClick() {
        // The result comes back in onActivityResult under this same request code.
        startActivityForResult(new Intent(getActivity(), SwitchBillingActivity.class), SwitchBillingFragment.REQUEST_CODE);
    }

    private void initVehicleData() {
        Timber.d("Station", new Gson().toJson(vehicle));
        picasso.load(vehicle.getImageUrl()).into(freeFloatingCarImage);
        FormatterUtils.setBatteryCompoundDrawable(freeFloatingCarBattery, vehicle);
        // Both values are cast to int, which truncates: fuel level 76.9 and range 143.5 give 76%,
        // ca. 143 km.
        freeFloatingCarBattery.setText((int) vehicle.getFuelLevel() + "%, ca. " + (int) vehicle.getRange() + " km");

        StringBuilder stringBuilder = new StringBuilder();

        // The same match as onResume. It decides both the description type and the title.
        if (isElectric()) {

            stringBuilder.append(getString(R.string.vehicle_desc_type_electric));
            setTitle(getString(R.string.free_floating_title_electric));
        } else {
            stringBuilder.append(getString(R.string.vehicle_desc_type_diesel));
            setTitle(getString(R.string.free_floating_title_diesel));
        }
        stringBuilder.append(", ");
        // The seat count is joined by a hyphen to the seats text, giving for five seats the type
        // text, a comma, then 5- and the seats text.
        stringBuilder.append(vehicle.getSeats()).append("-").append(getString(R.string.vehicle_desc_seats));
        freeFloatingCarParameters.setText(stringBuilder);

        // Tariff formatting errors are logged and swallowed, so the tariff text stays unchanged
        // and the insurance lines below are still set.
        try {
            freeFloatingTariffInformation.setText(
                    FormatterUtils.formatTariffString(getActivity(), vehicle.getExtraOption()));
        } catch (Exception e) {
            Timber.e(e, "setting extra params crashed");
        }

        // Unlike the tariff, these lines are not guarded, so they need getExtraOption to return
        // non-null; the insurance cost is formatted with 2 as the second argument.
        freeFloatingCarInsuranceCost.setText(FormatterUtils.formatPriceWithEuroSign(vehicle.getExtraOption().getInsuranceCost(), 2));
        freeFloatingCarInsurance.setText(Phrase
                .from(getActivity(), R.string.insurance_reduction_cost)
                .put("cost", vehicle.getExtraOption().getInsuranceCostText())
                .format());
    }
}
