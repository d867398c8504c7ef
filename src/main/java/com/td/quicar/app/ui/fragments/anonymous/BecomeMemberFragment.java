/*
 * Shows a fixed page and sets the screen title whenever its view is built.
 */
package com.td.quicar.app.ui.fragments.anonymous;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.td.quicar.app.R;
import com.td.quicar.app.ui.fragments.BaseFragment;

/**
 * The steps to become a member, with a link to the website.
 */
public class BecomeMemberFragment extends BaseFragment {

    /**
     * Creates the fragment with no arguments bundle, so nothing has to survive recreation.
     */
    public static BecomeMemberFragment createBecomeMemberFragment() {
        return new BecomeMemberFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_become_customer, container, false);
        // Set here, so the title is applied again each time the view is recreated.
        setTitle(R.string.side_menu_become_member);
        return view;
    }
}
