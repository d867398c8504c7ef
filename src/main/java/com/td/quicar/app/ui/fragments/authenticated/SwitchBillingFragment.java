/*
 * Lets the user pick a billing account and returns it to the hosting activity as the result.
 * onCreateView lists the user's current account first, followed by any alternatives, and checks
 * the first row. A row click moves the check mark. The update button puts the checked account in
 * the result intent with RESULT_OK and finishes the activity.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.td.quicar.app.R;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.BillingAccount;
import com.td.quicar.app.model.User;
import com.td.quicar.app.ui.adapters.BillingAddressAdapter;
import com.td.quicar.app.ui.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to switch Billing address
 */
public class SwitchBillingFragment extends BaseFragment {

    public static final int REQUEST_CODE = 1111;

    /**
     * Extra key under which updateBillingAccountClick stores the chosen account in the result
     * intent.
     */
    public static final String BILLING_ACCOUNT_KEY = "com.quicar.ba";

    @InjectView(R.id.billingAddressListView)ListView mBillingAddressListView;

    @Inject QuicarPreferenceManager preferenceManager;

    public static SwitchBillingFragment createSwitchBillingFragment() {
        SwitchBillingFragment fragment = new SwitchBillingFragment();
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_switch_billing_addresses, container, false);
        ButterKnife.inject(this, root);

        // Example: a user with one current account and two alternatives gives three rows, with the
        // current account at position 0; when the alternatives are null, only the current account
        // is listed.
        List<BillingAccount> accountList = new ArrayList<BillingAccount>();
        User user = preferenceManager.getUser();
        accountList.add(user.getCurrent());
        if (user.getAlternatives() != null) {
            accountList.addAll(user.getAlternatives());
        }

        BillingAddressAdapter adapter = new BillingAddressAdapter(getActivity(), accountList);
        mBillingAddressListView.setAdapter(adapter);
        // Checking position 0 preselects the current account, so pressing update without tapping a
        // row returns that account.
        mBillingAddressListView.setItemChecked(0, true);

        setTitle(R.string.switch_billing_title);
        return root;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.billingAddressUpdate)
    void updateBillingAccountClick() {
        Intent i = new Intent();

        // getCheckedItemPosition returns the row checked last, either by the initial check or by
        // billingAddressClicked, and that item is cast to BillingAccount.
        i.putExtra(BILLING_ACCOUNT_KEY,
                (BillingAccount) mBillingAddressListView.getItemAtPosition(mBillingAddressListView.getCheckedItemPosition()));

        getActivity().setResult(Activity.RESULT_OK, i);
        // setResult is called before finish so that the result intent goes back with the activity.
        getActivity().finish();

    }

    @OnItemClick(R.id.billingAddressListView)
    void billingAddressClicked(int position) {

        // Moves the check mark to the tapped row, which updateBillingAccountClick reads later.
        mBillingAddressListView.setItemChecked(position, true);
    }
}
