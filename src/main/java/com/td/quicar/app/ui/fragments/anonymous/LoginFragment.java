/*
 * Shows a login form, checks that both fields are filled and hands them to
 * UserAuthentication.loginUser, which reports back through an Observer. The click handler and
 * onDestroyView share a progress dialog and the returned Subscription, so a pending attempt can be
 * cancelled. The hosting Activity must implement FragmentMenuSwitchCallback, taken in onAttach and
 * dropped in onDetach. On success the menu is switched and the map is loaded. Navigation goes
 * through the inherited switchCallback.
 */
package com.td.quicar.app.ui.fragments.anonymous;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.td.quicar.app.R;
import com.td.quicar.app.data.UserAuthentication;
import com.td.quicar.app.model.User;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;
import com.td.quicar.app.ui.misc.FragmentMenuSwitchCallback;
import com.td.quicar.app.ui.views.AlertDialogFragment;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observer;
import rx.Subscription;

public class LoginFragment extends SwitchWrapperFragment {

    @Inject UserAuthentication userAuthentication;

    @InjectView(R.id.loginUsernameEditText) EditText loginUsernameEditText;

    @InjectView(R.id.loginPasswordEditText) EditText loginPasswordEditText;

    /**
     * Both are set by each login attempt and left in place after it ends; progressDialog is
     * assigned before subscription, so a non-null subscription means a non-null dialog.
     */
    private Subscription subscription;
    private ProgressDialog progressDialog;
    private FragmentMenuSwitchCallback menuSwitchCallback;

    public LoginFragment() {
    }

    public static LoginFragment createLoginFragment() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Fills the @InjectView fields from the inflated view; they are null until this call, so
        // the click handlers depend on onCreateView having run.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast makes a wrong host fail at attach time, not later when a login succeeds;
            // the rethrown exception carries its own message.
            menuSwitchCallback = (FragmentMenuSwitchCallback) activity;
        }
        catch (ClassCastException classCastException) {
            throw new ClassCastException("Activity must implement FragmentSwitchCallback & menuSwitch.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        menuSwitchCallback = null;
    }

    @OnClick(R.id.loginForgotPasswordLink)
    void forgotPasswordLinkClicked() {
        ForgotPasswordFragment forgotPasswordFragment = ForgotPasswordFragment.createForgotPasswordFragment();
        // start forgotPasswordFragment
        switchCallback.loadFragmentAndInject(forgotPasswordFragment, true);
    }

    @OnClick(R.id.loginButton)
    void loginButtonClicked() {
        // The checks run in order, so with both fields empty only the email error is shown; raw
        // length is tested, so whitespace-only input passes.
        if (loginUsernameEditText.getText().length() == 0) {
            AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.login_error_email), getString(android.R.string.ok), getFragmentManager());
        }
        else if (loginPasswordEditText.getText().length() == 0) {
            AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.login_error_password), getString(android.R.string.ok), getFragmentManager());
        }
        else {
            // A new dialog is created for each attempt. Both onCompleted and onError dismiss it; a
            // new attempt drops the one still running, and its dialog.
            if (subscription != null) {
                subscription.unsubscribe();
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();

            subscription = userAuthentication.loginUser(loginUsernameEditText.getText().toString(), loginPasswordEditText.getText().toString(), new Observer<User>() {
                @Override
                public void onCompleted() {
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    // Only a RetrofitError gets a specific message: a network failure shows the
                    // no-internet alert and an HTTP 403 shows invalid credentials; any other
                    // error, or a RetrofitError with a null response or a status such as 500,
                    // falls through to the generic backend alert below.
                    if (e instanceof RetrofitError) {
                        if (((RetrofitError)e).isNetworkError()) {
                            // this means there is a network error
                            AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.no_internet_error), getString(android.R.string.ok), getFragmentManager());
                            return;
                        }
                        else if (((RetrofitError) e).getResponse() != null && ((RetrofitError) e).getResponse().getStatus() == 403) {
                            AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.error_invalid_credentials), getString(android.R.string.ok), getFragmentManager());
                            return;
                        }
                    }
                    AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.backend_error_message), getString(android.R.string.ok), getFragmentManager());

                }

                @Override
                public void onNext(User user) {
                    // start map when login is finished successfully
                    menuSwitchCallback.switchMenuFragment();
                    // Passes false here, where the forgot-password and register screens pass true.
                    switchCallback.loadFragment(QuicarMapFragment.createQuicarMapFragment(), false);
                }
            });
        }
    }

    @OnClick(R.id.loginRegisterLink)
    void howToRegisterLink() {
        switchCallback.loadFragment(BecomeMemberFragment.createBecomeMemberFragment(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two view fields so the fragment keeps no views after its view is destroyed.
        ButterKnife.reset(this);
        // A pending login is cancelled along with its dialog; resetting subscription to null makes
        // the next click skip the cancel step.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            progressDialog.dismiss();
        }
    }
}
