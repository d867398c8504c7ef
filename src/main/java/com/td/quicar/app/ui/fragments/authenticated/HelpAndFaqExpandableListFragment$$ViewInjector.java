/*
 * Binds the expandable list of a HelpAndFaqExpandableListFragment to its layout and clears it
 * again. inject looks the view up by id and fails with the quoted field description if the layout
 * lacks it. reset drops the reference so the destroyed view can be released.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class HelpAndFaqExpandableListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqExpandableListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helpListView, "field 'helpListView'");
    target.helpListView = (ExpandableListView) view;
  }

  public static void reset(com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqExpandableListFragment target) {
    target.helpListView = null;
  }
}
