/*
 * Binds a CarDamageFragment to its layout: inject finds eight TextViews in source by id through
 * the finder and stores them on the target, and reset nulls the same eight fields so the fragment
 * drops its view references.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class CarDamageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CarDamageFragment target, Object source) {
    View view;
    // The description names the field and is what findRequiredView reports when the id is absent;
    // each found view is cast to TextView, so a layout that uses another view type for one of
    // these ids fails here with ClassCastException.
    view = finder.findRequiredView(source, R.id.damagesCarTitle, "field 'mDamagesCarTitle'");
    target.mDamagesCarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.damagesLicensePlate, "field 'mDamagesLicensePlate'");
    target.mDamagesLicensePlate = (TextView) view;
    view = finder.findRequiredView(source, R.id.carDamageFrontLeft, "field 'mCarDamageFrontLeft'");
    target.mCarDamageFrontLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.carDamageMiddleLeft, "field 'mCarDamageMiddleLeft'");
    target.mCarDamageMiddleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.carDamageBackLeft, "field 'mCarDamageBackLeft'");
    target.mCarDamageBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.carDamageFrontRight, "field 'mCarDamageFrontRight'");
    target.mCarDamageFrontRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.carDamageMiddleRight, "field 'mCarDamageMiddleRight'");
    target.mCarDamageMiddleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.carDamageBackRight, "field 'mCarDamageBackRight'");
    target.mCarDamageBackRight = (TextView) view;
  }

  /**
   * Must clear the same fields that inject sets.
   */
  public static void reset(CarDamageFragment target) {
    target.mDamagesCarTitle = null;
    target.mDamagesLicensePlate = null;
    target.mCarDamageFrontLeft = null;
    target.mCarDamageMiddleLeft = null;
    target.mCarDamageBackLeft = null;
    target.mCarDamageFrontRight = null;
    target.mCarDamageMiddleRight = null;
    target.mCarDamageBackRight = null;
  }
}
