/*
 * Callback the activity implements so a menu can ask it to swap the menu itself, as
 * MenuAuthenticatedUser does on logout.
 */
package com.td.quicar.app.ui.misc;

public interface FragmentMenuSwitchCallback {

    void switchMenuFragment();
}
