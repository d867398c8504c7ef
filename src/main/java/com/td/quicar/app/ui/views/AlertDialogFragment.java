/*
 * Builds alert dialogs that cannot be cancelled and whose texts travel in the fragment's arguments
 * Bundle. The factory methods fill that Bundle, and onCreateDialog reads it back when the dialog
 * is built. The title and the negative button appear only when their keys were put. A click goes
 * to the optional listener and then dismisses the dialog. The listener lives only in a field, not
 * in the arguments, so only an instance given one through setListener reports clicks; any other
 * instance just closes.
 */
package com.td.quicar.app.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {

    /**
     * onCreateDialog reads these same keys, so renaming one means changing both the writing and
     * the reading side.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE_BUTTON_NAME = "positive";
    private static final String KEY_NEGATIVE_BUTTON_NAME = "negative";
    private static final String KEY_TITLE = "title";

    /**
     * May be null; both button branches check it, and in that case a click only dismisses the
     * dialog.
     */
    private AlertDialogListener listener;

    /**
     * A null negativeButtonName leaves its key out of the Bundle, so onCreateDialog later gets
     * null for it and adds no negative button.
     */
    public static AlertDialogFragment createAlertDialogFragment(String message, String positiveButtonName,
                                                                String negativeButtonName,
                                                                AlertDialogListener listener) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setListener(listener);
        // With cancelable off, back presses and outside touches do not close the dialog; only a
        // button click does.
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE_BUTTON_NAME, positiveButtonName);
        if (negativeButtonName != null) {
            args.putString(KEY_NEGATIVE_BUTTON_NAME, negativeButtonName);
        }
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Sets no listener and no negative button, so the single button can only dismiss the dialog
     * unless setListener is called afterwards.
     */
    public static AlertDialogFragment createTitledAlertDialogFragment(String title, String message,
                                                                String positiveButtonName) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE_BUTTON_NAME, positiveButtonName);
        args.putString(KEY_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    public static void createAndShowAlertDialogFragment(String message, String positiveButtonName,
                                                        String negativeButtonName,
                                                        AlertDialogFragment.AlertDialogListener listener,
                                                        FragmentManager fragmentManager) {
        AlertDialogFragment dialogFragment = AlertDialogFragment
                .createAlertDialogFragment(message, positiveButtonName, negativeButtonName, listener);
        // Shown under the fragment tag "dialog".
        dialogFragment.show(fragmentManager, "dialog");
    }

    /**
     * Same Bundle as the listener variant; a listener can still be attached with setListener
     * before the user clicks.
     */
    public static AlertDialogFragment createAlertDialogFragment(String message, String positiveButtonName,
                                                                String negativeButtonName) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE_BUTTON_NAME, positiveButtonName);
        if (negativeButtonName != null) {
            args.putString(KEY_NEGATIVE_BUTTON_NAME, negativeButtonName);
        }
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Passing null for the negative name yields a one-button dialog, shown under the tag
     * "HeaderClicked".
     */
    public static void createAndShowOkDialogFragment(String message, String positiveButtonName,
                                                     FragmentManager fragmentManager) {
        AlertDialogFragment dialogFragment = AlertDialogFragment
                .createAlertDialogFragment(message, positiveButtonName, null);
        dialogFragment.show(fragmentManager, "HeaderClicked");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getString returns null for keys that were never put, which is what makes the title and
        // the negative button optional.
        Bundle bundle = getArguments();
        String message = bundle.getString(KEY_MESSAGE);
        String positive = bundle.getString(KEY_POSITIVE_BUTTON_NAME);
        String negative = bundle.getString(KEY_NEGATIVE_BUTTON_NAME);
        String title = bundle.getString(KEY_TITLE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // One listener serves both buttons, and which tells them apart.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (listener != null) {
                            listener.onPositiveButtonClick();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (listener != null) {
                            listener.onNegativeButtonClick();
                        }
                        break;
                }
                // Runs after the callback for either button, so the dialog closes whether or not a
                // listener exists.
                dialog.dismiss();
            }
        };

        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(positive, onClickListener);
        if (title != null) {
            dialogBuilder.setTitle(title);
        }
        if (negative != null) {
            dialogBuilder.setNegativeButton(negative, onClickListener);
        }

        return dialogBuilder.create();
    }

    public void setListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    public interface AlertDialogListener {

        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }
}
