/*
 * Loads the legal documents from the server and lists their categories; tapping one opens it in a
 * LegalInformationFragment. Dagger must set preferenceManager and gson before onCreateView runs.
 * onCreateView builds a Retrofit service on a derived URL, subscribes to the legal data and posts
 * the adapter change onto the list's thread. onDestroyView cancels the subscription before
 * clearing the views. The screen reuses the FAQ list layout and its list id.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.MiscService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.legal.Category;
import com.td.quicar.app.model.legal.Legal;
import com.td.quicar.app.ui.adapters.LegalInformationAdapter;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.misc.FragmentSwitchCallback;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LegalInformationListFragment extends BaseFragment {

    /**
     * Rebuilt in each onCreateView from the current preferences.
     */
    MiscService miscService;

    @InjectView(R.id.helpListView)
    ListView helpListView;

    /**
     * Held only so onDestroyView can cancel the request.
     */
    private Subscription subscription;

    @Inject QuicarPreferenceManager preferenceManager;

    /**
     * Injected Gson used as the Retrofit converter. The click handler instead builds a new default
     * Gson for the fragment argument.
     */
    @Inject Gson gson;

    public static LegalInformationListFragment createLegalInformationFragment() {
        return new LegalInformationListFragment();
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_and_faq_list, container, false);
        ButterKnife.inject(this, root);

        // The legal content is served from the uploads folder below the web content URL
        String url = preferenceManager.getWebContentUrl().replace("appcms", "appcms/data/uploads");

        // The endpoint is the preference URL with every appcms turned into appcms/data/uploads, so
        // a URL ending in /appcms now ends in /appcms/data/uploads.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(url).setConverter(new GsonConverter(gson)).build();

        miscService = restAdapter.create(MiscService.class);


        // The response object is passed straight to the observer, with no unwrapping step as in
        // the FAQ list.
        subscription = miscService.getLegal()
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Legal>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: the list stays empty and nothing is retried.
                        Timber.e(e, "help and faq error");
                    }

                    @Override
                    public void onNext(final Legal legal) {

                        // The adapter change is posted to the list view's queue so the view is
                        // updated on the thread that owns it, not in the network callback.
                        helpListView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been destroyed after this was posted.
                                if (helpListView != null) {
                                    helpListView.setAdapter(new LegalInformationAdapter(getActivity(), legal.getCategory()));
                                }
                            }
                        });

                    }
                });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the request before the list is released, so its answer cannot reach a dead view.
        subscription.unsubscribe();
        ButterKnife.reset(this);
    }

    @OnItemClick(R.id.helpListView)
    void categorySelected(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter is built from the legal categories, so each row item is cast to the
        // legal Category.
        Category category = (Category) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // A default Gson writes the category with its field names unchanged, which is how
        // LegalInformationFragment reads it back from the same "category" key.
        bundle.putString("category", new Gson().toJson(category));
        Fragment categoryFragment = LegalInformationFragment.createLegalInformationFragment();
        // The hosting activity must implement FragmentSwitchCallback: the next call casts it and
        // hands over the new fragment with true.
        categoryFragment.setArguments(bundle);

        ((FragmentSwitchCallback) getActivity()).loadFragment(categoryFragment, true);
    }

}
