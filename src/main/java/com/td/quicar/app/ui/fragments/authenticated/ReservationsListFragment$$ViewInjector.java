/*
 * Binds a ReservationsListFragment to its inflated layout. inject finds the required list view in
 * source, stores it in the fragment, and sends each item click to reservationItemClicked with the
 * clicked position. reset drops the stored view reference.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class ReservationsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReservationsListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reservationListView, "field 'mReservationListView' and method 'reservationItemClicked'");
    target.mReservationListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the parent view, the row view and the row id are
          // ignored.
          target.reservationItemClicked(p2);
        }
      });
  }

  public static void reset(ReservationsListFragment target) {
    target.mReservationListView = null;
  }
}
