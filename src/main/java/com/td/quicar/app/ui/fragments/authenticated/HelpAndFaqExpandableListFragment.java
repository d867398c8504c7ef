/*
 * Shows the topics of one FAQ category as an expandable list. The category arrives as JSON under
 * the "category" argument, which the caller must set before the view is created. onCreateView
 * decodes it, sets the screen title and fills the list, and onResume sets the title again. A
 * group-expand listener keeps one group open at a time, and onDestroyView releases the bound view.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.td.quicar.app.R;
import com.td.quicar.app.model.faq.Category;
import com.td.quicar.app.ui.adapters.HelpAndFaqCategoryExpandableAdapter;
import com.td.quicar.app.ui.fragments.BaseFragment;

public class HelpAndFaqExpandableListFragment extends BaseFragment {

    @InjectView(R.id.helpListView)
    ExpandableListView helpListView;

    /**
     * Decoded category, kept so onResume can restore the title; it stays null when the argument
     * decodes to nothing.
     */
    Category category;

    public static HelpAndFaqExpandableListFragment createHelpFragment() {
        return new HelpAndFaqExpandableListFragment();
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_and_faq_expandable_list, container, false);
        ButterKnife.inject(this, root);
        Bundle bundle = getArguments();

        // Gson returns null for a missing or empty string, which skips the block below: the list
        // stays empty and the title is left unchanged.
        category = new Gson().fromJson(bundle.getString("category"), Category.class);

        if (category != null) {
            setTitle(category.getName());
            helpListView.setAdapter(new HelpAndFaqCategoryExpandableAdapter(getActivity(), category.getTopic()));
            helpListView.setOnGroupExpandListener(expandListener);
        }

        return root;
    }

    // Keeps only one group expanded at a time
    ExpandableListView.OnGroupExpandListener expandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override public void onGroupExpand(int groupPosition) {
            // Walks every position and collapses each expanded group except the one just opened.
            // For example, with group 1 open, expanding group 3 collapses 1 and leaves 3 open.
            for (int i = 0; i < helpListView.getAdapter().getCount(); i++) {
                if (helpListView.isGroupExpanded(i)) {
                    if (i != groupPosition) {
                        helpListView.collapseGroup(i);
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again when the fragment resumes; without a category the title stays
        // unchanged, as in onCreateView.
        if (category != null) {
            setTitle(category.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list so the fragment no longer holds the destroyed view hierarchy.
        ButterKnife.reset(this);
    }

}
