/*
 * Wires the anonymous menu layout to MenuAnonymous. Each menu item view is looked up in source
 * through the ButterKnife Finder, and its click listener calls the matching method on target. No
 * fields are assigned, so reset has nothing to undo.
 */
package com.td.quicar.app.ui.misc;

import android.view.View;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class MenuAnonymous$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.td.quicar.app.ui.misc.MenuAnonymous target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the binding in that error.
    view = finder.findRequiredView(source, R.id.menuLogin, "method 'menuClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.menuClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuMap, "method 'mapClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.mapClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuBecomeMember, "method 'becomeMemberClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.becomeMemberClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuContactFeedback, "method 'contactFeedbackClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.contactFeedbackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuHelp, "method 'helpClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.helpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuLegalInformation, "method 'legalInformationClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.legalInformationClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.menuThinkBlue, "method 'thinkBlueClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.thinkBlueClicked();
        }
      });
  }

  /**
   * Empty because MenuAnonymous holds no bound view fields.
   */
  public static void reset(com.td.quicar.app.ui.misc.MenuAnonymous target) {
  }
}
