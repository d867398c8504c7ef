/*
 * Shows two fixed error dialogs through AlertDialogFragment on the given activity's fragment
 * manager. The page-loading error has a single OK button, and pressing it triggers the activity's
 * back navigation. The reservation error formats a string resource with Phrase, filling its
 * license_plate placeholder with vehicleModel, and shows it with one OK button.
 */
package com.td.quicar.app.ui.views;

import android.app.Activity;

import com.squareup.phrase.Phrase;
import com.td.quicar.app.R;

public class DialogErrorsFactory {

    public static void pageLoadingError(final Activity activity) {
        AlertDialogFragment.createAndShowAlertDialogFragment("Ups, etwas ist schief gelau-fen! "
                + "Bitte probieren Sie es noch einmal", activity.getString(android.R.string.ok), null,
                new AlertDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onNegativeButtonClick() {

                    }
                }, activity.getFragmentManager());
    }

    public static void showReservationCreationError(Activity activity, String vehicleModel) {
        AlertDialogFragment.createAndShowOkDialogFragment(
                Phrase.from(activity, R.string.reservation_error)
                        .put("license_plate", vehicleModel)
                        .format().toString(),
                activity.getString(R.string.ok), activity.getFragmentManager());
    }
}
