/*
 * Navigation menu for a logged-in user. Each click handler builds a fragment, usually injects it
 * through QuicarApplication, and hands it to switchFragmentOnMainContent, which closes the drawer,
 * empties the back stack and replaces the main container. Logout also signs the user out and asks
 * the activity, through FragmentMenuSwitchCallback, to swap menus. onMenuInjected labels the
 * logout button with the user name once the views are bound.
 */
package com.td.quicar.app.ui.misc;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.R;
import com.td.quicar.app.ui.fragments.NavigationDrawerFragment;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment;
import com.td.quicar.app.ui.fragments.authenticated.CouponsFragment;
import com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment;
import com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;
import com.td.quicar.app.ui.fragments.authenticated.ReservationsListFragment;
import com.td.quicar.app.ui.fragments.authenticated.ThinkBlueScoreFragment;

import timber.log.Timber;

public class MenuAuthenticatedUser implements FragmentSwitcher {

    private Activity activity;

    /**
     * Package-private so the view injector can assign it; it stays null before inject and after
     * reset.
     */
    @InjectView(R.id.menuAuthLogout)
    Button menuAuthButton;

    /**
     * Supplies the user authentication object as well as hideDrawer.
     */
    private NavigationDrawerFragment navigationDrawer;

    private FragmentMenuSwitchCallback menuSwitchCallback;

    public MenuAuthenticatedUser(final Activity activity,
                                 final NavigationDrawerFragment navigationDrawerFragment) {
        this.activity = activity;
        this.navigationDrawer = navigationDrawerFragment;
        // The activity must implement FragmentMenuSwitchCallback, or this cast throws at
        // construction.
        menuSwitchCallback = (FragmentMenuSwitchCallback) activity;
    }

    @OnClick(R.id.menuAuthLogout)
    void logoutClicked() {
        navigationDrawer.getUserAuthentication().logoutUser();
        navigationDrawer.hideDrawer();
        menuSwitchCallback.switchMenuFragment();
        final LoginFragment loginFragment = LoginFragment.createLoginFragment();
        switchFragmentOnMainContent(loginFragment);
        injectFragment(loginFragment);
    }

    @OnClick(R.id.menuAuthMap)
    void mapClicked() {
        final QuicarMapFragment quicarMapFragment = QuicarMapFragment.createQuicarMapFragment();
        // Static call made before the new map is shown; only this menu's map item makes it.
        QuicarMapFragment.resetZoom();
        switchFragmentOnMainContent(quicarMapFragment);
    }

    @OnClick(R.id.menuAuthReservation)
    void reservationsClicked() {
        final Fragment reservationsListFragment = ReservationsListFragment.createReservationsFragment();
        switchFragmentOnMainContent(reservationsListFragment);
        // Injecting right after the switch works because commit only schedules the transaction on
        // the main thread, which this click handler is still running on.
        injectFragment(reservationsListFragment);
    }

    @OnClick(R.id.menuAuthCoupons)
    void couponsClicked() {
        Fragment couponsFragment = CouponsFragment.createCouponsFragment();
        switchFragmentOnMainContent(couponsFragment);
        injectFragment(couponsFragment);
    }

    @OnClick(R.id.menuAuthThinkBlue)
    void thinkBlueClicked() {
        // This fragment is shown without injection.
        switchFragmentOnMainContent(ThinkBlueScoreFragment.createThinkBlueScoreFragment());
    }

    @OnClick(R.id.menuAuthContactFeedback)
    void contactFeedbackClicked() {
        Fragment contactAndFeedbackFragment = ContactAndFeedbackFragment.createContactAndFeedbackFragment();
        injectFragment(contactAndFeedbackFragment);
        switchFragmentOnMainContent(contactAndFeedbackFragment);
    }

    @OnClick(R.id.menuAuthHelp)
    void helpClicked() {
        final Fragment helpAndFaqFragment = HelpAndFaqListFragment.createHelpFragment();
        injectFragment(helpAndFaqFragment);
        switchFragmentOnMainContent(helpAndFaqFragment);
    }

    @OnClick(R.id.menuAuthLegalInformation)
    void legalInformationClicked() {
        Fragment fragment = LegalInformationListFragment.createLegalInformationFragment();
        injectFragment(fragment);
        switchFragmentOnMainContent(fragment);
    }

    @Override
    public void switchFragmentOnMainContent(final Fragment newFragment) {
        navigationDrawer.hideDrawer();

        final FragmentManager fragmentManager = activity.getFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so back never
        // returns to screens opened before the menu was used.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.mainContainer, newFragment)
                .commit();
    }

    private void injectFragment(final Fragment fragment) {
        ((QuicarApplication)activity.getApplication()).inject(fragment);
    }

    @Override
    public void onMenuInjected() {
        try {
            // A NullPointerException from an unbound button or from missing authentication is
            // logged, and the label is left as it was.
            menuAuthButton.setText(navigationDrawer.getUserAuthentication().getUserName());
        } catch (NullPointerException e) {
            Timber.e(e, "No username");
        }
    }
}
