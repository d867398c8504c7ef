/*
 * Fills an address bar layout with a route's walking distance, a destination address and a
 * restyled title. create wraps the layout, ButterKnife binds the three text views, and the
 * setAddressBar overloads then write distance, address and title in that order. The address comes
 * from the point of interest when it has one, and otherwise from the end address of the route's
 * first leg.
 */
package com.td.quicar.app.ui.viewholder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.geojson.PoiAddress;
import com.td.quicar.app.model.googleapi.directions.Route;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.ui.misc.FormatterUtils;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

import timber.log.Timber;

public class AddressBarViewHolder {

  @InjectView(R.id.templateTitleTextView)
  TextView mTemplateTitleTextView;

  @InjectView(R.id.templateAddressInformation)
  TextView mTemplateAddressInformation;

  @InjectView(R.id.templateWalkingDistance)
  TextView mTemplateWalkingDistance;

  AddressBarViewHolder(View addressLayout)
  {
    ButterKnife.inject(this, addressLayout);
  }

  public static AddressBarViewHolder create(View addressLayout) {
    return new AddressBarViewHolder(addressLayout);
  }

  public void setAddressBar(Route route)
  {
    setWalkingDistance(route);
    setAddress(route);
    // Re-applies the headline typeface to whatever title text the view already shows, since no new
    // title is passed in.
    setTitle(mTemplateTitleTextView.getText().toString());
  }

  public void setAddressBar(Route route, Poi poi)
  {
    setWalkingDistance(route);
    // The point's own address wins; the route is used only when the point reports no address.
    if(poi.getPoint().isAddressAvailable())
      setAddress(poi.getPoint().getAddress());
    else
      setAddress(route);
    setTitle(mTemplateTitleTextView.getText().toString());
  }


  public void setWalkingDistance(Route route) {
    mTemplateWalkingDistance.setText(FormatterUtils.formatWalkingDistance(route));
  }

  public void setAddress(PoiAddress address)
  {
    mTemplateAddressInformation.setText(address.prettyPrint());
  }

  public void setAddress(Route route) {

    // An empty leg list or a missing end address throws here, and the exception is logged by the
    // catch, so the view keeps its previous text.
    try {
      //seek route address from the route
      mTemplateAddressInformation.setText(FormatterUtils.formatRouteAddress(route.getLegs().get(0).getEndAddress()));
    }
    catch (Exception addressFF) {
      Timber.e(addressFF, "addressFF error");
    }
  }

  public void setAddress(SpannableStringBuilder address) {
    mTemplateAddressInformation.setText(address);
  }


  public void setTitle(String title) {
    SpannableStringBuilder headlineBuilder = new SpannableStringBuilder(title);
    // The span covers the whole title, from 0 to its length; SPAN_INCLUSIVE_EXCLUSIVE extends it
    // over text inserted at the start but not at the end.
    headlineBuilder.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(mTemplateTitleTextView.getContext())), 0, headlineBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    mTemplateTitleTextView.setText(headlineBuilder);
  }
}
