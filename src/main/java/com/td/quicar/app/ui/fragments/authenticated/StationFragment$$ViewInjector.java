/*
 * Binds a StationFragment to its inflated layout. inject looks up five required views by id in
 * source and casts each one to the type of its field. reset sets the same five fields back to
 * null. No listeners are attached here, so StationFragment wires the vehicle row clicks itself.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class StationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StationFragment target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks one of these ids fails inside
    // findRequiredView before any later field is set.
    view = finder.findRequiredView(source, R.id.stationHeaderTextView, "field 'stationHeaderTextView'");
    target.stationHeaderTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.addressBar, "field 'addressBar'");
    target.addressBar = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.promotionTextView, "field 'promotionTextView'");
    target.promotionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.stationHeaderImage, "field 'stationHeaderImage'");
    target.stationHeaderImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.carsLayout, "field 'carsLayout'");
    target.carsLayout = (LinearLayout) view;
  }

  /**
   * Clears only these five field references; the views themselves are left as they are.
   */
  public static void reset(StationFragment target) {
    target.stationHeaderTextView = null;
    target.addressBar = null;
    target.promotionTextView = null;
    target.stationHeaderImage = null;
    target.carsLayout = null;
  }
}
