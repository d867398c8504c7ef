/*
 * Binds the fragment's single WebView: inject finds it by id in source and stores it on the
 * target, failing through findRequiredView if it is absent, and reset nulls the field again.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class ContactAndFeedbackFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ContactAndFeedbackFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contactAndFeedbackWebView, "field 'contactAndFeedbackWebView'");
    target.contactAndFeedbackWebView = (WebView) view;
  }

  public static void reset(ContactAndFeedbackFragment target) {
    target.contactAndFeedbackWebView = null;
  }
}
