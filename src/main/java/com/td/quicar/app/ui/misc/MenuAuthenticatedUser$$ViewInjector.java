/*
 * Wires the authenticated menu layout to MenuAuthenticatedUser. The logout view is both stored in
 * the menuAuthButton field and given a click listener. The other seven items only get listeners
 * that call the matching target methods. reset clears the stored field again.
 */
package com.td.quicar.app.ui.misc;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class MenuAuthenticatedUser$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.misc.MenuAuthenticatedUser target, Object source) {
    View view;
    // One lookup serves both the field and the method, so the description names both.
    view = finder.findRequiredView(source, R.id.menuAuthLogout, "field 'menuAuthButton' and method 'logoutClicked'");
    // The cast fails if the layout element with this id is not a Button.
    target.menuAuthButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.logoutClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthMap, "method 'mapClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.mapClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthReservation, "method 'reservationsClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.reservationsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthCoupons, "method 'couponsClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.couponsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthThinkBlue, "method 'thinkBlueClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.thinkBlueClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthContactFeedback, "method 'contactFeedbackClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.contactFeedbackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthHelp, "method 'helpClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.helpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuAuthLegalInformation, "method 'legalInformationClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.legalInformationClicked();
        }
      });
  }

  public static void reset(com.td.quicar.app.ui.misc.MenuAuthenticatedUser target) {
    // After this the field is null until the next inject, and onMenuInjected catches the
    // NullPointerException that a call then would raise.
    target.menuAuthButton = null;
  }
}
