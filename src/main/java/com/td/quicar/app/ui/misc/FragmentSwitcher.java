/*
 * Contract both menu classes share: put a fragment in the main container, and react once the menu
 * views are bound.
 */
package com.td.quicar.app.ui.misc;

import android.app.Fragment;

public interface FragmentSwitcher {

    void switchFragmentOnMainContent(Fragment fragment);

    void onMenuInjected();
}
