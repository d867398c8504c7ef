/*
 * Builds the drawer's menu from one of two layouts and keeps the drawer handles its activity gives
 * it. Its @Inject fields must be filled before onCreateView, which reads preferenceManager to pick
 * the layout. Attaching calls back into the activity, which passes in the menu container and the
 * DrawerLayout through setUp; until then hideDrawer does nothing. Both menu objects are given this
 * fragment as an argument.
 */
package com.td.quicar.app.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.td.quicar.app.R;
import com.td.quicar.app.data.UserAuthentication;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.misc.FragmentSwitcher;
import com.td.quicar.app.ui.misc.MenuAnonymous;
import com.td.quicar.app.ui.misc.MenuAuthenticatedUser;

import javax.inject.Inject;

/**
 * Drawer menu: the signed-in menu when a token is stored, else the signed-out one. The drawer
 * opens with DrawerLayout's edge swipe.
 */
public class NavigationDrawerFragment extends Fragment {

    @Inject UserAuthentication userAuthentication;

    @Inject QuicarPreferenceManager preferenceManager;

    private NavigationDrawerCallbacks callbacks;
    private View fragmentContainerView;
    private DrawerLayout drawerLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException here is rethrown with a message that names the interface the
        // activity lacks.
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
        // The activity answers with setUp(menuContainer, drawerLayout).
        callbacks.onActivityAttached();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        FragmentSwitcher menu;
        // The choice is made each time the view is created, so signing in or out shows the other
        // menu only after the view is rebuilt.
        if (preferenceManager.isUserAuthenticated()) {
            view = inflater.inflate(R.layout.fragment_menu_authenticated, container, false);
            menu = new MenuAuthenticatedUser(getActivity(), this);
        } else {
            view = inflater.inflate(R.layout.fragment_menu_anonymous, container, false);
            menu = new MenuAnonymous(getActivity(), this);
        }
        // Binds the menu object's annotated fields to views inside this layout; onMenuInjected
        // must come after this, since those fields are empty until this line runs.
        ButterKnife.inject(menu, view);
        menu.onMenuInjected();
        return view;
    }

    public void setUp(View fragmentContainerView, DrawerLayout drawerLayout) {
        this.fragmentContainerView = fragmentContainerView;
        this.drawerLayout = drawerLayout;
    }

    public void hideDrawer() {
        // Null until setUp has run, so an earlier call does nothing.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
    }

    public UserAuthentication getUserAuthentication() {
        return userAuthentication;
    }

    /**
     * Implemented by the activity that holds the drawer.
     */
    public interface NavigationDrawerCallbacks {

        void onActivityAttached();
    }
}
