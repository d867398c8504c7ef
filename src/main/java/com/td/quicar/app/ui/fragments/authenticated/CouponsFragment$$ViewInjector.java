/*
 * Binds the views of a CouponsFragment layout to the fragment's fields and routes clicks on three
 * header views to its handler methods. inject looks up each id in source, casts the view to the
 * field's type and stores it. reset nulls the same six fields, and CouponsFragment calls it from
 * onDestroyView so the fragment drops its view references after the view is torn down.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;
import com.td.quicar.app.ui.views.AdjustDrawableTextView;

public class CouponsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponsFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text names the field, plus
    // the handler method where a listener is attached, for that error.
    view = finder.findRequiredView(source, R.id.couponAccountInformation, "field 'couponAccountInformation'");
    target.couponAccountInformation = (TextView) view;
    view = finder.findRequiredView(source, R.id.couponAccountBillingInformationContainer, "field 'couponAccountBillingInformationContainer'");
    target.couponAccountBillingInformationContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.couponRedeemCodeButton, "field 'couponRedeemCodeButton'");
    target.couponRedeemCodeButton = (Button) view;
    view = finder.findRequiredView(source, R.id.couponMyAccountHeaderInfo, "field 'couponMyAccountHeaderInfo' and method 'myAccountHeaderClicked'");
    target.couponMyAccountHeaderInfo = (AdjustDrawableTextView) view;
    // The listener ignores the clicked view and calls the handler on the captured target, so the
    // view holds a reference to the fragment for as long as the listener stays set.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.myAccountHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.couponEnterCodeHeaderInfo, "field 'couponEnterCodeHeaderInfo' and method 'enterCodeHeaderClicked'");
    target.couponEnterCodeHeaderInfo = (AdjustDrawableTextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.enterCodeHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.couponBillingAccountHeaderInfo, "field 'couponBillingAccountHeaderInfo' and method 'billingAccountHeaderClicked'");
    target.couponBillingAccountHeaderInfo = (AdjustDrawableTextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.billingAccountHeaderClicked();
      }
    });
  }

  /**
   * Clears only the fields, and the click listeners set by inject stay on the views.
   */
  public static void reset(CouponsFragment target) {
    target.couponAccountInformation = null;
    target.couponAccountBillingInformationContainer = null;
    target.couponRedeemCodeButton = null;
    target.couponMyAccountHeaderInfo = null;
    target.couponEnterCodeHeaderInfo = null;
    target.couponBillingAccountHeaderInfo = null;
  }
}
