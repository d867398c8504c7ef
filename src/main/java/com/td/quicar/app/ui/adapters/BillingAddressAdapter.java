/*
 * Builds each row itself instead of using ArrayAdapter's layout, and reuses a recycled row when
 * the list offers one.
 */
package com.td.quicar.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.BillingAccount;
import com.td.quicar.app.ui.views.UserAddressBuilder;

import java.util.List;

/**
 * Shows one checkable row per BillingAccount: name, street and city.
 */
public class BillingAddressAdapter extends ArrayAdapter<BillingAccount> {
    private LayoutInflater mInflater;

    public BillingAddressAdapter(Context context, List<BillingAccount> objects) {
        // Resource 0 is passed because getView never calls super.getView and inflates the row
        // layout itself.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no recycled row; attachToRoot is false because the list
            // adds the row itself.
            convertView = mInflater.inflate(R.layout.list_item_billing_address, parent, false);
        }

        // The row's root is cast to CheckedTextView, so the layout must consist of that view
        // alone. The text is rebuilt on every call because a recycled row still shows the previous
        // account.
        BillingAccount item = getItem(position);
        ((CheckedTextView) convertView).setText(UserAddressBuilder.buildUserPaymentAccountInfo(getContext(), item.getName(), item.getStreet(), item.getCity()));

        return convertView;
    }
}
