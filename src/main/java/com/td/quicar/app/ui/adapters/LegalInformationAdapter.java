package com.td.quicar.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.legal.Category;

/**
 * Shows one row with the name per legal Category.
 */
public class LegalInformationAdapter extends ArrayAdapter<Category> {
    private LayoutInflater mInflater;

    public LegalInformationAdapter(Context context, Category[] objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_help_and_faq, parent, false);
            vh = ViewHolder.create(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.categoryTextView.setText(getItem(position).getName());
        return vh.rootView;
    }

    private static class ViewHolder {
        public final View rootView;
        public final TextView categoryTextView;

        private ViewHolder(View rootView, TextView categoryTextView) {
            this.rootView = rootView;
            this.categoryTextView = categoryTextView;
        }

        public static ViewHolder create(View rootView) {
            TextView categoryTextView = (TextView) rootView.findViewById(R.id.categoryTextView);
            return new ViewHolder(rootView, categoryTextView);
        }
    }
}
