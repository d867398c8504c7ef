/*
 * Binds a LoginFragment to its layout: inject looks up the two text fields and three clickable
 * views in source through the finder, stores the fields on the target, and routes each click to
 * the matching fragment method, while reset clears the stored fields again.
 */
package com.td.quicar.app.ui.fragments.anonymous;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginUsernameEditText, "field 'loginUsernameEditText'");
    target.loginUsernameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.loginPasswordEditText, "field 'loginPasswordEditText'");
    target.loginPasswordEditText = (EditText) view;
    // The anonymous listeners capture target, which is why the parameter is declared final; each
    // click calls straight into the fragment method named in the description string.
    view = finder.findRequiredView(source, R.id.loginForgotPasswordLink, "method 'forgotPasswordLinkClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.forgotPasswordLinkClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.loginButton, "method 'loginButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.loginButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.loginRegisterLink, "method 'howToRegisterLink'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.howToRegisterLink();
        }
      });
  }

  /**
   * Only the two fields are nulled; the click listeners set in inject are left on their views.
   */
  public static void reset(LoginFragment target) {
    target.loginUsernameEditText = null;
    target.loginPasswordEditText = null;
  }
}
