/*
 * Binds the three view fields of RegistrationStationFragment to views found by id in source,
 * casting each to its declared type, and reset clears them again.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.td.quicar.app.R;

public class RegistrationStationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegistrationStationFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.mapRegistrationPoint, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.addressBar, "field 'addressBar'");
    target.addressBar = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.registrationPointOpenHoursText, "field 'registrationPointOpenHoursText'");
    target.registrationPointOpenHoursText = (TextView) view;
  }

  /**
   * Called from onDestroyView so that the fragment holds no view references once its view is gone.
   */
  public static void reset(RegistrationStationFragment target) {
    target.mapView = null;
    target.addressBar = null;
    target.registrationPointOpenHoursText = null;
  }
}
