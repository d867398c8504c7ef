/*
 * Styles a single hour cell of the timeline: its label in the headline typeface and each of its
 * four quarter frames in a color. TimelineHolder creates one holder per child of its hour row,
 * calls setHourText, and then calls the quarter setters it needs. The cell view must be a
 * FrameLayout, and the Context it carries supplies both the typeface and the color lookups.
 */
package com.td.quicar.app.ui.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.td.quicar.app.R;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

/**
 * Package-private, so only code in this package, such as TimelineHolder, can use it.
 */
class TimelineHourHolder {

    private final Context context;

    @InjectView(R.id.hourTextView)
    TextView hourTextView;
    @InjectView(R.id.first_quarter)
    FrameLayout firstQuarter;
    @InjectView(R.id.second_quarter)
    FrameLayout secondQuarter;
    @InjectView(R.id.third_quarter)
    FrameLayout thirdQuarter;
    @InjectView(R.id.forth_quarter)
    FrameLayout forthQuarter;

    private TimelineHourHolder(FrameLayout hourLayout) {
        context = hourLayout.getContext();
        ButterKnife.inject(this, hourLayout);
    }

    public static TimelineHourHolder create(View hourLayout) {
        return new TimelineHourHolder((FrameLayout) hourLayout);
    }

    /**
     * The typeface span covers the whole label, so a label of "7" is spanned from 0 to 1.
     */
    public void setHourText(String hour)
    {
        SpannableStringBuilder name = new SpannableStringBuilder(hour);
        name.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(context)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hourTextView.setText(name);
    }

    /**
     * Takes a color resource id such as R.color.blue, not a packed ARGB value. The id is resolved
     * to the actual color before it is applied, and an unknown id makes getColor throw.
     */
    public void setFirstQuarter(int color)
    {
        firstQuarter.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setSecondQuarter(int color)
    {
        secondQuarter.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setThirdQuarter(int color)
    {
        thirdQuarter.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setForthQuarter(int color)
    {
        forthQuarter.setBackgroundColor(context.getResources().getColor(color));
    }

}
