/*
 * Shows each booking as one text row: its id, a start date and time, an end time, and a formatted
 * route address. Both date formats take the locale of the context's configuration when the adapter
 * is built, so a later locale change does not reach them. Rows are recycled through a holder kept
 * in the view tag.
 */
package com.td.quicar.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.booking.Booking;
import com.td.quicar.app.ui.misc.FormatterUtils;

import java.text.DateFormat;

public class ReservationsAdapter extends ArrayAdapter<Booking> {
    private LayoutInflater mInflater;
    private DateFormat dateFormatShort;
    private DateFormat dateFormatMedium;

    public ReservationsAdapter(Context context, Booking[] objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
        // The end is printed with a time-only short format, and the start with a medium date plus
        // a short time.
        dateFormatShort = DateFormat.getTimeInstance(DateFormat.SHORT, context.getResources().getConfiguration().locale);
        dateFormatMedium = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, context.getResources().getConfiguration().locale);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null) {
            // Inflated against the parent without attaching it, so the parent's layout params
            // apply; the layout root must be a TextView for the cast.
            convertView = mInflater.inflate(R.layout.list_item_reservation, parent, false);
            vh = ViewHolder.create((TextView) convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Booking item = getItem(position);
        // The route text is appended directly after the end time, with no separator added here.
        vh.rootView.setText("e-up! (Nr. " + item.getId() + ")\n" + dateFormatMedium.format(item.getStartDate()) + " - " + dateFormatShort.format(item.getEndDate()) + " Uhr" + FormatterUtils.formatRouteAddress(item.getRoute()));

        return vh.rootView;
    }

    private static class ViewHolder {
        public final TextView rootView;

        private ViewHolder(TextView rootView) {
            this.rootView = rootView;
        }

        public static ViewHolder create(TextView rootView) {
            return new ViewHolder(rootView);
        }
    }
}
