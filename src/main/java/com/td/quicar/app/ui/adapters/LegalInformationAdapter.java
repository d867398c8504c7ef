/*
 * Handles rows the same way as the FAQ adapter, but for legal categories, and reuses the FAQ row
 * layout.
 */
package com.td.quicar.app.ui.adapters;

import android.content.Context;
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

    public LegalInformationAdapter(Context context, Category[] objects) {
        super(context, R.layout.list_item_help_and_faq, R.id.categoryTextView, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of the FAQ row layout to be the categoryTextView itself.
        TextView categoryTextView = (TextView) super.getView(position, convertView, parent);
        // Overwrites the text that super set from toString() with getName().
        categoryTextView.setText(getItem(position).getName());
        return categoryTextView;
    }
}
