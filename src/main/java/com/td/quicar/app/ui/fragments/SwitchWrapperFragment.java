/*
 * Base for fragments that need the hosting activity as a FragmentSwitchCallback, which they hold
 * from attach to detach. An activity that does not implement it fails attach with a
 * ClassCastException carrying a clearer message.
 */
package com.td.quicar.app.ui.fragments;

import android.app.Activity;

import com.td.quicar.app.ui.misc.FragmentSwitchCallback;

public class SwitchWrapperFragment extends BaseFragment {
    protected FragmentSwitchCallback switchCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
        try {
            switchCallback = (FragmentSwitchCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement FragmentSwitchCallback & menuSwitch.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no reference to the activity outlives the attachment; subclasses
        // can use it only between attach and detach.
        switchCallback = null;
    }
}
