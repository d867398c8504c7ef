/*
 * Binds MainActivity's two layout fields to views found in the given source, and clears them again
 * on reset.
 */
package com.td.quicar.app.ui.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and names the field in its message, so both
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.mainMenuContainer, "field 'menuContainer'");
    target.menuContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.mainDrawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
  }

  public static void reset(MainActivity target) {
    target.menuContainer = null;
    target.drawerLayout = null;
  }
}
