/*
 * Provides a fragment with nothing of its own beyond BaseFragment, created through a static
 * factory that passes no arguments.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.ui.fragments.BaseFragment;

/**
 * Fragment displaying ThinkBlue score
 */
public class ThinkBlueScoreFragment extends BaseFragment{

    public static ThinkBlueScoreFragment createThinkBlueScoreFragment() {
        final ThinkBlueScoreFragment fragment = new ThinkBlueScoreFragment();
        return fragment;
    }
}
