/*
 * Shows the signed-in user's bookings as a list and opens a booking's details when a row is
 * tapped. onCreateView inflates the layout and binds the list view. onResume starts a fresh load
 * with the stored user token and installs a new adapter for each result, and onPause cancels that
 * load. The adapter field is shared by the load callback and the click handler, so a click reads
 * from the latest result. onDestroyView releases the bound view.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.td.quicar.app.R;
import com.td.quicar.app.data.api.BookingService;
import com.td.quicar.app.data.api.GoogleApiServices;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.ui.adapters.ReservationsAdapter;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;
import com.td.quicar.app.ui.views.DialogErrorsFactory;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment with reservations list
 */
public class ReservationsListFragment extends SwitchWrapperFragment {

    @InjectView(R.id.reservationListView) ListView mReservationListView;
    @Inject QuicarPreferenceManager preferenceManager;
    @Inject GoogleApiServices googleApiServices;
    @Inject BookingService bookingService;
    /**
     * Holds the load started by the latest onResume; onPause unsubscribes it, so each resume and
     * pause pair owns exactly one subscription.
     */
    private Subscription subscribe;

    /**
     * Takes no arguments; everything the fragment shows comes from the load started in onResume.
     */
    public static ReservationsListFragment createReservationsFragment() {
        ReservationsListFragment fragment = new ReservationsListFragment();
        return fragment;
    }

    private ReservationsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reservations_list, container, false);

        // Binding here sets mReservationListView before onResume assigns an adapter to it.
        ButterKnife.inject(this, root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.reservations_list_title));

        // Bookings are reloaded on every resume. They are fetched on the IO scheduler and
        // delivered on the main thread because onNext touches the list view. takeWhile ends the
        // stream at a null array, so onNext does not run and the list keeps whatever adapter it
        // had before; an empty array replaces it, so cancelled bookings leave the list.
        subscribe = bookingService.getBookings(preferenceManager.getUserToken())
                .takeWhile(new Func1<Booking[], Boolean>() {
                    @Override public Boolean call(Booking[] bookings) {
                        return bookings != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Observer<Booking[]>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // Any failed request shows the page loading error dialog, and the list
                        // keeps its previous adapter.
                        DialogErrorsFactory.pageLoadingError(getActivity());
                    }

                    @Override
                    public void onNext(Booking[] bookings) {

                        // Each result replaces the adapter, and item clicks read from
                        // this adapter.
                        adapter = new ReservationsAdapter(getActivity(), bookings);
                        mReservationListView.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending result from being delivered after the fragment leaves the foreground, so
        // onNext cannot set an adapter while paused; the next onResume starts a new load.
        subscribe.unsubscribe();
    }

    @OnItemClick(R.id.reservationListView)
    public void reservationItemClicked(int position) {

        // position indexes the bookings held by the adapter that the latest onNext installed.
        Booking item = adapter.getItem(position);

        final Bundle b = new Bundle(1);
        // The booking goes to the detail screen as a Parcelable, in a bundle sized for this one
        // entry.
        b.putParcelable("com.quicar.BOOKING", item);

        final ReservationDetailFragment reservationFragment = ReservationDetailFragment.createReservationDetailFragment(b);
        // switchCallback is inherited from SwitchWrapperFragment, and the detail fragment is
        // loaded and injected through it.
        switchCallback.loadFragmentAndInject(reservationFragment, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view reference once the view hierarchy is gone.
        ButterKnife.reset(this);
    }
}
