/*
 * Binds the category list of HelpAndFaqListFragment and routes its item clicks. inject finds the
 * required view, stores it as a ListView and installs a listener that forwards every click to
 * categorySelected. reset only clears the field and leaves the listener on the view.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class HelpAndFaqListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helpListView, "field 'helpListView' and method 'categorySelected'");
    target.helpListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Passes the parent, the clicked row, its position and its row id through unchanged.
          target.categorySelected(p0, p1, p2, p3);
        }
      });
  }

  public static void reset(com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment target) {
    target.helpListView = null;
  }
}
