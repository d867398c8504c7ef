/*
 * Labels the hour cells of a horizontal timeline with consecutive hours, starting at the current
 * one. create casts the view to a HorizontalScrollView and binds its hoursLayout. setTimeline
 * wraps each child of that row in a TimelineHourHolder, then sets the child's label and the colors
 * of its first two quarters.
 */
package com.td.quicar.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.td.quicar.app.R;

import java.util.Calendar;

public class TimelineHolder {

    private final Context context;

    @InjectView(R.id.hoursLayout)
    LinearLayout hoursLayout;

    private TimelineHolder(HorizontalScrollView timelineLayout) {
        context = timelineLayout.getContext();
        ButterKnife.inject(this, timelineLayout);
    }

    public static TimelineHolder create(View timelineLayout) {
        return new TimelineHolder((HorizontalScrollView) timelineLayout);
    }

    public void setTimeline() {
        // Read once from the device clock in the default time zone, as a 24-hour value from 0 to
        // 23.
        int hoursInt = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        for (int i = 0; i < hoursLayout.getChildCount(); i++) {

            TimelineHourHolder timelineHourHolder = TimelineHourHolder.create(hoursLayout.getChildAt(i));

            // Starting at 22 with four cells, the labels become 22, 23, 0 and 1.
            String hour = "" + hoursInt;

            timelineHourHolder.setHourText(hour);

            // wrap around after 23 to the next day
            hoursInt = (hoursInt + 1) % 24;

            // Every cell gets the same two colors; the third and fourth quarters are not set here.
            timelineHourHolder.setFirstQuarter(R.color.blue);
            timelineHourHolder.setSecondQuarter(R.color.red);

        }
    }

}
