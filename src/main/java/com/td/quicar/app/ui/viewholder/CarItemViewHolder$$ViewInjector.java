/*
 * Connects the eight views of a car list item layout to CarItemViewHolder's fields and disconnects
 * them. inject is reached through ButterKnife.inject in the holder's constructor and resolves each
 * id inside the item layout; reset sets every field back to null so the holder no longer refers to
 * that layout.
 */
package com.td.quicar.app.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class CarItemViewHolder$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing id, which raises an exception
   * carrying the quoted field description. Each cast must match the layout's view type; for
   * example, isReservableLayout must be a HorizontalScrollView.
   */
  public static void inject(ButterKnife.Finder finder, final CarItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carIconImageView, "field 'carIconImageView'");
    target.carIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.carNameTextView, "field 'carNameTextView'");
    target.carNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.carTypeTextView, "field 'carTypeTextView'");
    target.carTypeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.carBatteryTextView, "field 'carBatteryTextView'");
    target.carBatteryTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.nextActionTextView, "field 'nextActionTextView'");
    target.nextActionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.isNotReservableLayout, "field 'isNotReservableLayout'");
    target.isNotReservableLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.isReservableTextView, "field 'isReservableTextView'");
    target.isReservableTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.isReservableLayout, "field 'isReservableLayout'");
    target.isReservableLayout = (HorizontalScrollView) view;
  }

  /**
   * Only the holder's references are cleared; the views themselves are not changed.
   */
  public static void reset(CarItemViewHolder target) {
    target.carIconImageView = null;
    target.carNameTextView = null;
    target.carTypeTextView = null;
    target.carBatteryTextView = null;
    target.nextActionTextView = null;
    target.isNotReservableLayout = null;
    target.isReservableTextView = null;
    target.isReservableLayout = null;
  }
}
