/*
 * Binds the web view of LegalInformationFragment by its id and clears it on reset.
 * findRequiredView fails with a message naming the field when the layout lacks that id, so the
 * fragment never receives a missing view.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class LegalInformationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.fragments.authenticated.LegalInformationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.legalInformationWebView, "field 'legalInformationWebView'");
    target.legalInformationWebView = (WebView) view;
  }

  public static void reset(com.td.quicar.app.ui.fragments.authenticated.LegalInformationFragment target) {
    target.legalInformationWebView = null;
  }
}
