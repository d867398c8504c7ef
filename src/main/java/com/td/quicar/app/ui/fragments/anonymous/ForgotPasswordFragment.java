/*
 * Screen where a user enters an email address to request a password reset. A button tap first
 * checks the text locally: an invalid address gets an OK dialog, and a valid one calls
 * UsersService.resetPassword on an io thread, with results delivered on the main thread. A value
 * from the service shows a confirmation dialog whose OK pops the back stack, while an error shows
 * an error dialog. The subscription is kept so onDestroyView can cancel it when it clears the
 * bound views.
 */
package com.td.quicar.app.ui.fragments.anonymous;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.td.quicar.app.R;
import com.td.quicar.app.data.api.UsersService;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.misc.FormatterUtils;
import com.td.quicar.app.ui.views.AlertDialogFragment;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Package-visible so the matching inject adapter can assign it directly.
     */
    @Inject UsersService usersService;

    /**
     * Package-visible, not private, so the view injector in this package can assign it.
     */
    @InjectView(R.id.resetPasswordEditText) EditText resetPasswordEditText;

    /**
     * Holds the latest reset request so onDestroyView can cancel it.
     */
    private Subscription subscription;

    public static ForgotPasswordFragment createForgotPasswordFragment() {
        return new ForgotPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.inject(this, view);

        // Sets the title when the view is created; BaseFragment.onResume sets one again only if
        // Titles registers this class.
        setTitle(R.string.recovery_fragment_navigation_title);

        return view;
    }

    @OnClick(R.id.resetPasswordButton)
    public void resetPasswordButtonClicked() {
        // The address is checked before any request, so a malformed one never reaches the service.
        if (!FormatterUtils.isValidEmail(resetPasswordEditText.getText())) {
            AlertDialogFragment.createAndShowOkDialogFragment(getString(R.string.login_error_not_email), getString(android.R.string.ok), getFragmentManager());
        } else {
            // subscribeOn moves the request off the main thread, and observeOn brings the
            // callbacks back to it, where the dialogs and fragment manager are used.
            subscription = usersService.resetPassword(resetPasswordEditText.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        // Completion needs no handling, because onNext already shows the result.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure, not only a rejected address, shows this same message.
                            AlertDialogFragment.createAndShowOkDialogFragment("Die E-Mail ist nicht korrekt!", getString(android.R.string.ok), getFragmentManager());
                        }

                        @Override
                        public void onNext(Object o) {
                            // With no negative label only OK is offered, and pressing it pops this
                            // screen off the back stack.
                            AlertDialogFragment.createAlertDialogFragment("Ein neues Passwort wurde Ihnen an ihre E-Mail-Adresse geschickt.",
                                    getString(R.string.ok),
                                    null,
                                    new AlertDialogFragment.AlertDialogListener() {
                                        @Override
                                        public void onPositiveButtonClick() {
                                            getFragmentManager().popBackStack();
                                        }

                                        @Override
                                        public void onNegativeButtonClick() {}
                                    }).show(getFragmentManager(), "alert");
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view field once the view hierarchy is gone, and stops a reply still
        // on its way.
        ButterKnife.reset(this);
        // Null once cancelled or when no request was made, so a repeated destroy is a no-op here.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
