/*
 * Binds a ForgotPasswordFragment layout's views to its field and click method when
 * ButterKnife.inject calls it, and clears the field again in reset. findRequiredView fails with
 * the given description when an id is absent from the source, so a layout lacking either view
 * stops injection.
 */
package com.td.quicar.app.ui.fragments.anonymous;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class ForgotPasswordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resetPasswordEditText, "field 'resetPasswordEditText'");
    target.resetPasswordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.resetPasswordButton, "method 'resetPasswordButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.resetPasswordButtonClicked();
        }
      });
  }

  /**
   * Only the field is cleared; the listener set on the button is not removed here.
   */
  public static void reset(com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment target) {
    target.resetPasswordEditText = null;
  }
}
