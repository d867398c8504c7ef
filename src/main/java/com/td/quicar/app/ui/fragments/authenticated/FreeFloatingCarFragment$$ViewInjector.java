/*
 * Connects FreeFloatingCarFragment to its inflated layout. inject looks up each required view in
 * source, casts it into the matching fragment field and attaches click listeners that call the
 * fragment's handler methods. reset nulls those view fields again. The fragment calls inject after
 * inflating and reset when its view is destroyed, so the fields hold views only in between. Five
 * views get listeners: the air-conditioning info text is both stored and clickable, and the other
 * four are looked up only to receive their listeners.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

/**
 * Binds the views and click listeners of {@link FreeFloatingCarFragment} for ButterKnife.
 */
public class FreeFloatingCarFragment$$ViewInjector {
  /**
   * source is what the finder searches, here the fragment's inflated view. Views are assigned in a
   * fixed order, so a lookup that fails stops the method with the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source; the description string only names
    // the field or method for that failure's message.
    view = finder.findRequiredView(source, R.id.freeFloatingCarParameters, "field 'freeFloatingCarParameters'");
    target.freeFloatingCarParameters = (TextView) view;
    view = finder.findRequiredView(source, R.id.freeFloatingCarBattery, "field 'freeFloatingCarBattery'");
    target.freeFloatingCarBattery = (TextView) view;
    view = finder.findRequiredView(source, R.id.addressBar, "field 'addressBar'");
    target.addressBar = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.freeFloatingTariffInformation, "field 'freeFloatingTariffInformation'");
    target.freeFloatingTariffInformation = (TextView) view;
    view = finder.findRequiredView(source, R.id.freeFloatingPayerInformation, "field 'freeFloatingPayerInformation'");
    target.freeFloatingPayerInformation = (TextView) view;
    view = finder.findRequiredView(source, R.id.freeFloatingCarImage, "field 'freeFloatingCarImage'");
    target.freeFloatingCarImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.freeFloatingCarInsurance, "field 'freeFloatingCarInsurance'");
    target.freeFloatingCarInsurance = (TextView) view;
    view = finder.findRequiredView(source, R.id.freeFloatingCarInsuranceCost, "field 'freeFloatingCarInsuranceCost'");
    target.freeFloatingCarInsuranceCost = (TextView) view;
    // The described names carry the m prefix here and below because they must match the fragment's
    // own field names.
    view = finder.findRequiredView(source, R.id.freeFloatingInsuranceSwitch, "field 'mFreeFloatingInsuranceSwitch'");
    target.mFreeFloatingInsuranceSwitch = (Switch) view;
    view = finder.findRequiredView(source, R.id.freeFloatingAirConditioningSwitch, "field 'mFreeFloatingAirConditioningSwitch'");
    target.mFreeFloatingAirConditioningSwitch = (Switch) view;
    view = finder.findRequiredView(source, R.id.freeFloatingAirConditionGrid, "field 'mFreeFloatingAirConditionGrid'");
    target.mFreeFloatingAirConditionGrid = (GridLayout) view;
    view = finder.findRequiredView(source, R.id.freeFloatingAirConditioningCost, "field 'mFreeFloatingAirConditioningCost'");
    target.mFreeFloatingAirConditioningCost = (TextView) view;
    // One lookup serves both purposes: the view is stored in the field and also given the listener
    // for the about dialog.
    view = finder.findRequiredView(source, R.id.freeFloatingAirConditioningAbout, "field 'freeFloatingAirConditioningAbout' and method 'airConditioningAboutClick'");
    target.freeFloatingAirConditioningAbout = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.airConditioningAboutClick();
        }
      });
    // Only a listener is bound, with no field; reserveCarClick receives the clicked view so it can
    // later toggle that button's clickability.
    view = finder.findRequiredView(source, R.id.freeFloatingReservationButton, "method 'reserveCarClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.reserveCarClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.infoTariff, "method 'tariffInformationClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.tariffInformationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.infoInsurance, "method 'insuranceInformationClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.insuranceInformationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.freeFloatingBillingChange, "method 'changeBillingAddressClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.changeBillingAddressClick();
        }
      });
  }

  /**
   * Clears exactly the thirteen fields that inject stored; listeners set on the views are not
   * removed here.
   */
  public static void reset(com.td.quicar.app.ui.fragments.authenticated.FreeFloatingCarFragment target) {
    target.freeFloatingCarParameters = null;
    target.freeFloatingCarBattery = null;
    target.addressBar = null;
    target.freeFloatingTariffInformation = null;
    target.freeFloatingPayerInformation = null;
    target.freeFloatingCarImage = null;
    target.freeFloatingCarInsurance = null;
    target.freeFloatingCarInsuranceCost = null;
    target.mFreeFloatingInsuranceSwitch = null;
    target.mFreeFloatingAirConditioningSwitch = null;
    target.mFreeFloatingAirConditionGrid = null;
    target.mFreeFloatingAirConditioningCost = null;
    target.freeFloatingAirConditioningAbout = null;
  }
}
