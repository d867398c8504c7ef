/*
 * Binds the hoursLayout row of a timeline scroll view to TimelineHolder and clears it on reset;
 * inject throws if the id is missing or the view is not a LinearLayout.
 */
package com.td.quicar.app.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class TimelineHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TimelineHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hoursLayout, "field 'hoursLayout'");
    target.hoursLayout = (LinearLayout) view;
  }

  public static void reset(TimelineHolder target) {
    target.hoursLayout = null;
  }
}
