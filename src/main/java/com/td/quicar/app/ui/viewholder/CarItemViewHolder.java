/*
 * Renders one vehicle in a car list item in one of four states: electric available, electric
 * unavailable, diesel bookable and diesel reservable. create casts the item view to a
 * LinearLayout, and the constructor keeps its Context and binds the eight views; the caller then
 * picks one state setter per vehicle. Each setter writes the upper-cased fuel type and a
 * headline-styled car name, then sets the icon and shows or hides the battery, next-action and
 * reservation views. Any visibility a setter does not set is left as it was.
 */
package com.td.quicar.app.ui.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

/**
 * View holder for a car list item
 */
public class CarItemViewHolder {

  /**
   * Taken from the item layout and used for string resources and the headline typeface.
   */
  private final Context context;

  @InjectView(R.id.carIconImageView)
  ImageView carIconImageView;

  @InjectView(R.id.carNameTextView)
  TextView carNameTextView;

  @InjectView(R.id.carTypeTextView)
  TextView carTypeTextView;

  @InjectView(R.id.carBatteryTextView)
  TextView carBatteryTextView;

  @InjectView(R.id.nextActionTextView)
  TextView nextActionTextView;

  @InjectView(R.id.isNotReservableLayout)
  FrameLayout isNotReservableLayout;

  @InjectView(R.id.isReservableTextView)
  TextView isReservableTextView;

  @InjectView(R.id.isReservableLayout)
  HorizontalScrollView isReservableLayout;


  private CarItemViewHolder(LinearLayout carItemLayout) {
    context = carItemLayout.getContext();
    ButterKnife.inject(this, carItemLayout);
  }

  /**
   * The passed view must be a LinearLayout, or the cast throws ClassCastException.
   */
  public static CarItemViewHolder create(View carItemLayout) {
    return new CarItemViewHolder((LinearLayout) carItemLayout);
  }

  public void setElectricEnabled(Vehicle vehicle) {
    carTypeTextView.setText(vehicle.getFuelType().toUpperCase());
    carIconImageView.setImageResource(R.drawable.eup_station);

    SpannableStringBuilder name = new SpannableStringBuilder(context.getString(R.string.car_type_electric));
    name.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(context)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    carNameTextView.setText(name);
    // Both numbers are truncated by the int casts: a fuel level of 87.6 and a range of 143.9 show
    // as "87%, ca. 143 km".
    carBatteryTextView.setText((int)vehicle.getFuelLevel() + "%, ca. " +(int)vehicle.getRange() + " km");

    isReservableLayout.setVisibility(View.GONE);
  }

  /**
   * Gives callers direct access to the next-action view, the only bound view with a getter.
   */
  public TextView getNextActionTextView() {
    return nextActionTextView;
  }

  /**
   * Marks the car as unavailable by showing the not-reservable overlay and the inactive icon, and
   * by hiding the next-action, battery and reservable views. The battery text is INVISIBLE rather
   * than GONE, so it still takes up its space in the layout.
   */
  public void setElectricDisabled(Vehicle vehicle) {
    carTypeTextView.setText(vehicle.getFuelType().toUpperCase());
    isNotReservableLayout.setVisibility(View.VISIBLE);
    carIconImageView.setImageResource(R.drawable.eup_station_inactive);
    nextActionTextView.setVisibility(View.GONE);

    carBatteryTextView.setVisibility(View.INVISIBLE);
    isReservableTextView.setVisibility(View.GONE);

    SpannableStringBuilder name = new SpannableStringBuilder(context.getString(R.string.car_type_electric));
    name.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(context)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    carNameTextView.setText(name);

    isReservableLayout.setVisibility(View.GONE);

  }

  public void setDieselBookable(Vehicle vehicle)
  {
    carTypeTextView.setText(vehicle.getFuelType().toUpperCase());

    SpannableStringBuilder name = new SpannableStringBuilder(context.getString(R.string.car_type_diesel));
    name.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(context)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    carNameTextView.setText(name);

    carBatteryTextView.setVisibility(View.INVISIBLE);
    carIconImageView.setImageResource(R.drawable.up_station);

    // Sets the next-action text from a string resource but leaves that view's visibility
    // unchanged.
    nextActionTextView.setText(R.string.station_booking_link);

    isReservableLayout.setVisibility(View.GONE);
  }

  public void setDieselReservable(Vehicle dieselCar)
  {
    carTypeTextView.setText(dieselCar.getFuelType().toUpperCase());

    SpannableStringBuilder name = new SpannableStringBuilder(context.getString(R.string.car_type_diesel));
    name.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(context)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    carNameTextView.setText(name);

    carBatteryTextView.setVisibility(View.INVISIBLE);

    carIconImageView.setImageResource(R.drawable.up_station);
    // The timeline sits inside isReservableLayout, so that layout is made visible before it is
    // filled.
    isReservableLayout.setVisibility(View.VISIBLE);
    isReservableTextView.setVisibility(View.GONE);

    // Each call binds a new TimelineHolder to the scroll view, and its hour cells are filled
    // starting from the current hour.
    TimelineHolder timelineHolder = TimelineHolder.create(isReservableLayout);
    timelineHolder.setTimeline();
  }

}
