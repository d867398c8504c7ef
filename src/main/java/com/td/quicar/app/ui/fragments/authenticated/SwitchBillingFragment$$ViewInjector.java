/*
 * Binds a SwitchBillingFragment to its inflated layout. inject stores the billing account list
 * view and sends each row click to billingAddressClicked with the row position. It also sends
 * clicks on the update button to updateBillingAccountClick. reset clears only the stored list
 * view.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class SwitchBillingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchBillingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billingAddressListView, "field 'mBillingAddressListView' and method 'billingAddressClicked'");
    target.mBillingAddressListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.billingAddressClicked(p2);
        }
      });
    // The update button is looked up only so its click listener can be attached; no field keeps
    // it, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.billingAddressUpdate, "method 'updateBillingAccountClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.updateBillingAccountClick();
        }
      });
  }

  public static void reset(SwitchBillingFragment target) {
    target.mBillingAddressListView = null;
  }
}
