/*
 * Shows a contact and feedback page in a WebView, with the address derived from the web content
 * URL in the injected QuicarPreferenceManager. The view is bound in onCreateView before loading
 * and unbound in onDestroyView.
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

import com.td.quicar.app.R;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import javax.inject.Inject;

public class ContactAndFeedbackFragment extends BaseFragment {

    @Inject QuicarPreferenceManager preferenceManager;

    @InjectView(R.id.contactAndFeedbackWebView) WebView contactAndFeedbackWebView;

    public static ContactAndFeedbackFragment createContactAndFeedbackFragment() {
        return new ContactAndFeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_and_feedback, container, false);
        ButterKnife.inject(this, rootView);

        // Every occurrence of appcms is replaced, not just one path segment: a base ending in
        // /appcms becomes /appcms/contact, but a host name containing appcms would be changed as
        // well.
        String url = preferenceManager.getWebContentUrl().replace("appcms", "appcms/contact");
        contactAndFeedbackWebView.loadUrl(url);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
