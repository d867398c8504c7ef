/*
 * Base for fragments that put a centered custom title into the activity's action bar and hide the
 * settings menu item. On resume, a fragment whose class has a nonzero title resource in Titles
 * sets that title. On pause it clears the bar only if the bar still shows the view this fragment
 * set, which titleView records. Every subclass opts into the options menu on attach, so
 * onPrepareOptionsMenu runs for it.
 */
package com.td.quicar.app.ui.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Titles;
import com.td.quicar.app.ui.views.Typefaces;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        // Titles is keyed by the concrete subclass; a result of 0 means no title and leaves the
        // bar as it is.
        if (Titles.getTitle(this.getClass()) != 0) {
            setTitle(getString(Titles.getTitle(this.getClass())));
        }
        super.onResume();
    }

    /** The title view that this fragment put into the action bar last. */
    private View titleView;

    @Override
    public void onPause() {
        // The title is cleared on pause, so a following fragment with no registered title does not
        // show this one. A following fragment may resume before this one pauses: its title stays.
        if (getActivity().getActionBar().getCustomView() == titleView) {
            setTitle("");
        }
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without this, onPrepareOptionsMenu below would not be called for the fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the current menu has no settings item, hence the check.
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        if (settingsItem != null) {
            settingsItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    protected void setTitle(String title) {
        // Custom display has to be enabled, or the custom view set below would not appear.
        getActivity().getActionBar().setDisplayShowCustomEnabled(true);
        // A new view is inflated on each call and stored in titleView before it is set, so onPause
        // can compare by identity.
        View actionBarTitle = View.inflate(getActivity(), R.layout.action_bar_title, null);
        SpannableStringBuilder titleSpannable = new SpannableStringBuilder(title);
        // An empty title, as onPause passes, gives a zero-length span and an empty text view.
        titleSpannable.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(getActivity())), 0, titleSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView titleTextView = (TextView) actionBarTitle.findViewById(R.id.titleTextView);
        titleTextView.setText(titleSpannable);
        titleView = actionBarTitle;
        // WRAP_CONTENT width with CENTER gravity keeps the title centered in the bar.
        getActivity().getActionBar().setCustomView(actionBarTitle, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void setTitle(int resourceId) {
        setTitle(getString(resourceId));
    }
}
