/*
 * Binds the views of a reservation detail layout to the fields of ReservationDetailFragment and
 * wires its two click handlers. inject looks up each view by id in the source through the
 * ButterKnife finder, casts it to the field's widget type and stores it, adding a click listener
 * for the damage-report text and the cancel button. reset sets the same ten fields back to null.
 * The fragment calls inject after inflating its layout and reset when its view is destroyed, so
 * the fields are only usable between those calls.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class ReservationDetailFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when the id is absent, so the layout
   * must contain every one of these ten views; a view of another widget type fails on the cast
   * that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment target, Object source) {
    View view;
    // A single local view variable is reused for every lookup, each value being stored in its
    // field right away.
    view = finder.findRequiredView(source, R.id.reservationDetailMap, "field 'mapView'");
    target.mapView = (com.google.android.gms.maps.MapView) view;
    view = finder.findRequiredView(source, R.id.addressBar, "field 'addressBar'");
    target.addressBar = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.reservationDetailsTimeRemaining, "field 'mReservationDetailsTimeRemaining'");
    target.mReservationDetailsTimeRemaining = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reservationDetailCarType, "field 'mReservationDetailCarType'");
    target.mReservationDetailCarType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reservationDetailDamageCount, "field 'mReservationDetailDamageCount'");
    target.mReservationDetailDamageCount = (android.widget.TextView) view;
    // The description names both the field and the handler method because this view serves both.
    view = finder.findRequiredView(source, R.id.reservationDetailsReportDamage, "field 'mReservationDetailsReportDamage' and method 'damageRaportClick'");
    target.mReservationDetailsReportDamage = (android.widget.TextView) view;
    // Taps are forwarded to the fragment's damageRaportClick, which opens the damage screen for
    // the loaded vehicle.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.damageRaportClick();
        }
      });
    view = finder.findRequiredView(source, R.id.reservationDetailCarBattery, "field 'mReservationDetailCarBattery'");
    target.mReservationDetailCarBattery = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.templateTitleTextView, "field 'mTemplateTitleTextView'");
    target.mTemplateTitleTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reservationDetailCancelButton, "field 'mReservationDetailCancelButton' and method 'cancelButtonClicked'");
    target.mReservationDetailCancelButton = (android.widget.Button) view;
    // Taps go to cancelButtonClicked, which asks for confirmation before cancelling the booking.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.cancelButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.reservationDetailVehiclePlate, "field 'mReservationDetailVehiclePlate'");
    target.mReservationDetailVehiclePlate = (android.widget.TextView) view;
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.td.quicar.app.ui.fragments.authenticated.ReservationDetailFragment target) {
    target.mapView = null;
    target.addressBar = null;
    target.mReservationDetailsTimeRemaining = null;
    target.mReservationDetailCarType = null;
    target.mReservationDetailDamageCount = null;
    target.mReservationDetailsReportDamage = null;
    target.mReservationDetailCarBattery = null;
    target.mTemplateTitleTextView = null;
    target.mReservationDetailCancelButton = null;
    target.mReservationDetailVehiclePlate = null;
  }
}
