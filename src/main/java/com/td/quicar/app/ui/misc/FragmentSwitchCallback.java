/*
 * Lets a caller load a fragment, optionally on the back stack, with or without dependency
 * injection.
 */
package com.td.quicar.app.ui.misc;

import android.app.Fragment;

public interface FragmentSwitchCallback {

    void loadFragment(Fragment fragment, boolean addToBackStack);

    void loadFragmentAndInject(Fragment fragment, boolean addToBackStack);
}
