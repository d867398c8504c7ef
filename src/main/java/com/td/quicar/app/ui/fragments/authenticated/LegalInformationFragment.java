/*
 * Shows one legal document in a web view. The caller must set a "category" argument holding the
 * JSON of a legal Category. onCreateView decodes it, takes the screen title from its name and
 * loads its URL, and onDestroyView clears the bound view.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.td.quicar.app.R;
import com.td.quicar.app.model.legal.Category;
import com.td.quicar.app.ui.fragments.BaseFragment;

public class LegalInformationFragment extends BaseFragment {

    @InjectView(R.id.legalInformationWebView)
    WebView legalInformationWebView;

    public static LegalInformationFragment createLegalInformationFragment() {
        return new LegalInformationFragment();
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_legal_informations, container, false);
        ButterKnife.inject(this, root);
        Bundle bundle = getArguments();


        // The argument must hold a non-empty JSON category: fromJson yields null for a missing or
        // empty string, and the next line then throws.
        Category category = new Gson().fromJson(bundle.getString("category"), Category.class);
        setTitle(category.getName());
        // The page address comes straight from the category as decoded, with no change to it.
        legalInformationWebView.loadUrl(category.getURL());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view reference once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

}
