/*
 * Shows the recorded damages of one vehicle, which is passed as a Parcelable under VEHICLE_KEY in
 * the arguments. onCreateView reads the vehicle, binds the views and writes the title and plate.
 * buildCarDamage then sorts each damage into one of six position TextViews. The first damage at a
 * position writes a styled heading plus its text; each further one is appended on a new line, so
 * the view's current text tells the two cases apart.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.CarDamage;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

import java.util.List;

public class CarDamageFragment extends BaseFragment {

    public static final String VEHICLE_KEY = "com.quicar.vehicle";

    Vehicle vehicle;

    @InjectView(R.id.damagesCarTitle) TextView mDamagesCarTitle;
    @InjectView(R.id.damagesLicensePlate) TextView mDamagesLicensePlate;

    @InjectView(R.id.carDamageFrontLeft) TextView mCarDamageFrontLeft;
    @InjectView(R.id.carDamageMiddleLeft) TextView mCarDamageMiddleLeft;
    @InjectView(R.id.carDamageBackLeft) TextView mCarDamageBackLeft;

    @InjectView(R.id.carDamageFrontRight) TextView mCarDamageFrontRight;
    @InjectView(R.id.carDamageMiddleRight) TextView mCarDamageMiddleRight;
    @InjectView(R.id.carDamageBackRight) TextView mCarDamageBackRight;


    public static CarDamageFragment createCarDamageFragment() {
        return new CarDamageFragment();
    }

    public CarDamageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_damage, container, false);

        // The arguments must hold a vehicle under VEHICLE_KEY; createCarDamageFragment sets no
        // arguments, so the caller has to add them.
        vehicle = getArguments().getParcelable(VEHICLE_KEY);
        // Views are bound here, before the setText calls below, which would otherwise hit null
        // fields.
        ButterKnife.inject(this, rootView);

        mDamagesCarTitle.setText("Der " + vehicle.getCarModel() + " weist folgende Sch\u00e4den auf:");
        mDamagesLicensePlate.setText(vehicle.getLicensePlate());

        buildCarDamage(vehicle.getCarDamages());

        return rootView;

    }

    void buildCarDamage(List<CarDamage> carDamages) {
        // A null or empty list leaves all six views untouched.
        if (carDamages != null && carDamages.size() > 0) {
            for (CarDamage cd : carDamages) {
                // A String switch throws NullPointerException when getWhere returns null; names
                // matched by no case, including ones with other capitalisation, are skipped.
                // Example: FrontLeft, FrontLeft, RearRight give FrontLeft a heading and two lines,
                // and the back-right view a heading and one line.
                switch (cd.getWhere()) {
                    case "FrontLeft":
                        if (TextUtils.isEmpty(mCarDamageFrontLeft.getText())) {
                            setInitialDamageString(mCarDamageFrontLeft, R.string.car_damage_front_left, cd);
                        }
                        else {
                            setFurtherDamageString(mCarDamageFrontLeft, cd);
                        }
                        break;
                    case "FrontRight":
                        if (TextUtils.isEmpty(mCarDamageFrontRight.getText())) {
                            setInitialDamageString(mCarDamageFrontRight, R.string.car_damage_front_right, cd);
                        }
                        else {
                            setFurtherDamageString(mCarDamageFrontRight, cd);
                        }
                        break;
                    case "MiddleLeft":
                        if (TextUtils.isEmpty(mCarDamageMiddleLeft.getText())) {
                            setInitialDamageString(mCarDamageMiddleLeft, R.string.car_damage_middle_left, cd);
                        }
                        else {
                            setFurtherDamageString(mCarDamageMiddleLeft, cd);
                        }
                        break;
                    case "MiddleRight":
                        if (TextUtils.isEmpty(mCarDamageMiddleRight.getText())) {
                            setInitialDamageString(mCarDamageMiddleRight, R.string.car_damage_middle_right, cd);
                        }
                        else {
                            setFurtherDamageString(mCarDamageMiddleRight, cd);
                        }
                        break;
                    // The Rear positions from the data fill the Back views and use the back string
                    // resources.
                    case "RearRight":
                        if (TextUtils.isEmpty(mCarDamageBackRight.getText())) {
                            setInitialDamageString(mCarDamageBackRight, R.string.car_damage_back_right, cd);
                        }
                        else {
                            setFurtherDamageString(mCarDamageBackRight, cd);
                        }
                        break;
                    case "RearLeft":
                        if (TextUtils.isEmpty(mCarDamageBackLeft.getText())) {
                            setInitialDamageString(mCarDamageBackLeft, R.string.car_damage_back_left, cd);
                        }
                        else {
                            setFurtherDamageString(mCarDamageBackLeft, cd);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Example: for a first FrontLeft damage the view ends up holding the car_damage_front_left
     * text in the semibold typeface at 1.1 times size, then a newline, then the damage string in
     * the default style.
     */
    void setInitialDamageString(TextView textView, int initialString, CarDamage cd) {
        SpannableStringBuilder title = new SpannableStringBuilder(getString(initialString));
        // Both spans are set before the append and are exclusive at the end, so they cover only
        // the heading and not the text appended after it.
        title.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineSemibold(getActivity())), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setSpan(new RelativeSizeSpan(1.1f), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.append("\n").append(cd.getDamageString());

        textView.setText(title);
    }

    void setFurtherDamageString(TextView textView, CarDamage cd) {

        // Copying the current text keeps the heading's spans; the new damage goes on its own line
        // after the last one.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        builder.append("\n").append(cd.getDamageString());

        textView.setText(builder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight view fields; vehicle stays set.
        ButterKnife.reset(this);
    }
}
