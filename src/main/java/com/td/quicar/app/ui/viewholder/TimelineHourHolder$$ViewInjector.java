/*
 * Binds the label and the four quarter frames of one timeline hour cell to TimelineHourHolder's
 * fields, and clears them in reset. inject is triggered by ButterKnife.inject in the holder's
 * constructor and resolves the ids relative to the hour cell.
 */
package com.td.quicar.app.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class TimelineHourHolder$$ViewInjector {
  /**
   * The quarter ids run from first_quarter to forth_quarter. A missing id throws with the quoted
   * field name, and each quarter must be a FrameLayout.
   */
  public static void inject(ButterKnife.Finder finder, final TimelineHourHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hourTextView, "field 'hourTextView'");
    target.hourTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_quarter, "field 'firstQuarter'");
    target.firstQuarter = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.second_quarter, "field 'secondQuarter'");
    target.secondQuarter = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.third_quarter, "field 'thirdQuarter'");
    target.thirdQuarter = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.forth_quarter, "field 'forthQuarter'");
    target.forthQuarter = (FrameLayout) view;
  }

  public static void reset(TimelineHourHolder target) {
    target.hourTextView = null;
    target.firstQuarter = null;
    target.secondQuarter = null;
    target.thirdQuarter = null;
    target.forthQuarter = null;
  }
}
