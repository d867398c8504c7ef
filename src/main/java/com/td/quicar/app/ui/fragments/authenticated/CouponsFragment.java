package com.td.quicar.app.ui.fragments.authenticated;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.td.quicar.app.R;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.views.AdjustDrawableTextView;
import com.td.quicar.app.ui.views.AlertDialogFragment;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

import javax.inject.Inject;

/**
 * Fragment for entering and redeeming coupon-codes and showing information regarding the account.
 */
public class CouponsFragment extends BaseFragment {

  /** The preference manager. */
  @Inject
  QuicarPreferenceManager preferenceManager;

  /** Used to show the current account-state. */
  @InjectView (R.id.couponAccountInformation)
  TextView couponAccountInformation;

  /** Container for the billing information. */
  @InjectView (R.id.couponAccountBillingInformationContainer)
  LinearLayout couponAccountBillingInformationContainer;

  /** Button used to redeem coupons. */
  @InjectView (R.id.couponRedeemCodeButton)
  Button couponRedeemCodeButton;

  /** Header showing information regarding the account when clicked. */
  @InjectView (R.id.couponMyAccountHeaderInfo)
  AdjustDrawableTextView couponMyAccountHeaderInfo;

  /** Header showing information regarding entering a code when clicked. */
  @InjectView (R.id.couponEnterCodeHeaderInfo)
  AdjustDrawableTextView couponEnterCodeHeaderInfo;

  /** Header showing information regarding the billing details when clicked. */
  @InjectView (R.id.couponBillingAccountHeaderInfo)
  AdjustDrawableTextView couponBillingAccountHeaderInfo;

  /**
   * Creates a new instance of this fragment.
   *
   * @return Instance of fragment ready for display
   */
  public static CouponsFragment createCouponsFragment () {
    return new CouponsFragment();
  }

  @Override
  @Nullable
  public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Passing false leaves adding the view to the container to the fragment manager. Passing true
    // would add it a second time.
    final View root = inflater.inflate(R.layout.fragment_coupon_redeem, container, false);
    // Binds the view fields and click handlers. It must run before couponAccountInformation is
    // used below.
    ButterKnife.inject(this, root);

    // This fails with a NullPointerException if the user or its current account is not set.
    final SpannableStringBuilder builder = new SpannableStringBuilder(preferenceManager.getUser()
      .getCurrent()
      .prettyPrinting());
    builder.append('\n');
    // Marks where the credits line starts, so only that line gets the semibold typeface. For
    // example, a 10-character account text plus the newline makes the span start at 11.
    final int lengthStart = builder.length();
    final CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(Typefaces.getVwHeadlineSemibold(getActivity()));
    builder.append("Aktuelles Guthaben: ")
      .append(preferenceManager.getUser().getCurrent().getCredits());
    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the typeface and text
    // appended after its end does not.
    builder.setSpan(customTypefaceSpan, lengthStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    couponAccountInformation.setText(builder);

    return root;
  }

  @Override
  public void onDestroyView () {
    super.onDestroyView();
    // Clears the view references, because the fragment instance can outlive its destroyed view
    // hierarchy.
    ButterKnife.reset(this);
  }

  // hide lint-warning, butterknife does the injection
  @SuppressWarnings ("unused")
  @OnClick (R.id.couponMyAccountHeaderInfo)
  public void myAccountHeaderClicked () {
    showOkDialogFragment(getString(R.string.coupon_account_dialog_info));
  }

  // hide lint-warning, butterknife does the injection
  @SuppressWarnings ("unused")
  @OnClick (R.id.couponEnterCodeHeaderInfo)
  public void enterCodeHeaderClicked () {
    showOkDialogFragment(getString(R.string.coupon_enter_code_dialog_info));
  }

  // hide lint-warning, butterknife does the injection
  @SuppressWarnings ("unused")
  @OnClick (R.id.couponBillingAccountHeaderInfo)
  public void billingAccountHeaderClicked () {
    showOkDialogFragment(getString(R.string.coupon_change_billing_dialog_info));
  }

  /**
   * Shows an alert-dialog with the text and a "Ok"-button.
   *
   * @param dialogText
   *          Text used to display
   */
  private void showOkDialogFragment (final String dialogText) {
    AlertDialogFragment.createAndShowOkDialogFragment(dialogText, getString(android.R.string.ok),
      getFragmentManager());
  }
}
