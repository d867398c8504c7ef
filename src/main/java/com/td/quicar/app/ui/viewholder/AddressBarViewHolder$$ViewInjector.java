/*
 * Binds the three text views of an address bar layout onto an AddressBarViewHolder's fields and
 * clears them again. inject runs when the holder calls ButterKnife.inject, and reset drops the
 * references so the holder no longer points into that view tree.
 */
package com.td.quicar.app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.td.quicar.app.R;

public class AddressBarViewHolder$$ViewInjector {
  /**
   * Each lookup throws an exception naming the quoted field if the id is absent from source, and
   * each cast fails if the found view is not a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final AddressBarViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.templateTitleTextView, "field 'mTemplateTitleTextView'");
    target.mTemplateTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.templateAddressInformation, "field 'mTemplateAddressInformation'");
    target.mTemplateAddressInformation = (TextView) view;
    view = finder.findRequiredView(source, R.id.templateWalkingDistance, "field 'mTemplateWalkingDistance'");
    target.mTemplateWalkingDistance = (TextView) view;
  }

  public static void reset(AddressBarViewHolder target) {
    target.mTemplateTitleTextView = null;
    target.mTemplateAddressInformation = null;
    target.mTemplateWalkingDistance = null;
  }
}
