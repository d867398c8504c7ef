/*
 * Navigation menu shown when no user is logged in. Each click handler builds a fragment through
 * its factory method. Some handlers inject dependencies through QuicarApplication before the
 * fragment is shown, and the map and become-member fragments are shown without injection.
 * switchFragmentOnMainContent closes the drawer and replaces the main container without touching
 * the back stack, unlike the authenticated menu.
 */
package com.td.quicar.app.ui.misc;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import butterknife.OnClick;

import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.R;
import com.td.quicar.app.ui.fragments.NavigationDrawerFragment;
import com.td.quicar.app.ui.fragments.anonymous.BecomeMemberFragment;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment;
import com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment;
import com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;

public class MenuAnonymous implements FragmentSwitcher {


    /**
     * Source of the FragmentManager and of the QuicarApplication used for injection.
     */
    private final Activity activity;

    /**
     * Closed on every fragment switch.
     */
    private final NavigationDrawerFragment navigationDrawerFragment;

    public MenuAnonymous(final Activity activity,
                         final NavigationDrawerFragment navigationDrawerFragment) {
        this.activity = activity;
        this.navigationDrawerFragment = navigationDrawerFragment;
    }

    @OnClick(R.id.menuLogin)
    void menuClicked() {
        final Fragment loginFragment = LoginFragment.createLoginFragment();
        injectFragment(loginFragment);
        switchFragmentOnMainContent(loginFragment);
    }

    /**
     * Unlike the authenticated menu, the map fragment here gets no injection and no zoom reset.
     */
    @OnClick(R.id.menuMap)
    void mapClicked() {
        final QuicarMapFragment quicarMapFragment = QuicarMapFragment.createQuicarMapFragment();
        switchFragmentOnMainContent(quicarMapFragment);
    }

    @OnClick(R.id.menuBecomeMember)
    void becomeMemberClicked() {
        final Fragment becomeMemberFragment = BecomeMemberFragment.createBecomeMemberFragment();
        switchFragmentOnMainContent(becomeMemberFragment);
    }

    @OnClick(R.id.menuContactFeedback)
    void contactFeedbackClicked() {
        Fragment contactAndFeedbackFragment = ContactAndFeedbackFragment.createContactAndFeedbackFragment();
        injectFragment(contactAndFeedbackFragment);
        switchFragmentOnMainContent(contactAndFeedbackFragment);
    }

    @OnClick(R.id.menuHelp)
    void helpClicked() {
        final Fragment helpAndFaqFragment = HelpAndFaqListFragment.createHelpFragment();
        injectFragment(helpAndFaqFragment);
        switchFragmentOnMainContent(helpAndFaqFragment);
    }

    @OnClick(R.id.menuLegalInformation)
    void legalInformationClicked() {
        Fragment fragment = LegalInformationListFragment.createLegalInformationFragment();
        injectFragment(fragment);
        switchFragmentOnMainContent(fragment);
    }

    @OnClick(R.id.menuThinkBlue)
    void thinkBlueClicked() {

    }

    @Override
    public void switchFragmentOnMainContent(final Fragment newFragment) {
        navigationDrawerFragment.hideDrawer();
        final FragmentManager fragmentManager = activity.getFragmentManager();
        // Replace removes whatever fragment currently sits in mainContainer. No back stack entry
        // is added, so back does not return to it.
        fragmentManager.beginTransaction().replace(R.id.mainContainer, newFragment).commit();
    }

    /**
     * Left empty because this menu has no views to fill after binding.
     */
    @Override
    public void onMenuInjected() {

    }

    /**
     * The cast requires the activity's application to be a QuicarApplication.
     */
    private void injectFragment(final Fragment fragment) {
        ((QuicarApplication)activity.getApplication()).inject(fragment);
    }
}
