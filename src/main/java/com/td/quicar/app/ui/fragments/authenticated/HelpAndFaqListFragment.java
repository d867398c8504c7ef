/*
 * Loads the FAQ from the server and lists its categories; tapping one opens that category in a
 * HelpAndFaqExpandableListFragment. preferenceManager must be injected before onCreateView runs.
 * onCreateView builds a Retrofit service on a derived URL, requests the FAQ, unwraps it from its
 * container and posts the adapter update onto the list's thread. The subscription lives from
 * onCreateView to onDestroyView, where it is cancelled before the bound views are cleared.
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

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.td.quicar.app.R;
import com.td.quicar.app.data.api.MiscService;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.faq.Category;
import com.td.quicar.app.model.faq.FAQ;
import com.td.quicar.app.model.faq.FaqContainer;
import com.td.quicar.app.ui.adapters.HelpAndFaqCategoryAdapter;
import com.td.quicar.app.ui.fragments.BaseFragment;
import com.td.quicar.app.ui.misc.FragmentSwitchCallback;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HelpAndFaqListFragment extends BaseFragment {

    /**
     * Supplies the web content URL; it is set by the Dagger adapter, so it is null if the fragment
     * is created without injection.
     */
    @Inject QuicarPreferenceManager preferenceManager;

    /**
     * Built again on each onCreateView, because the endpoint is read from preferences at that
     * moment.
     */
    MiscService miscService;

    @InjectView(R.id.helpListView)
    ListView helpListView;

    /**
     * Held only so onDestroyView can cancel the request.
     */
    private Subscription subscription;

    public static HelpAndFaqListFragment createHelpFragment() {
        return new HelpAndFaqListFragment();
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_and_faq_list, container, false);
        ButterKnife.inject(this, root);

        // Upper camel case maps a field named category to a JSON key "Category", so the server's
        // keys must use that style.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

        // The FAQ content is served from the uploads folder below the web content URL
        String url = preferenceManager.getWebContentUrl().replace("appcms", "appcms/data/uploads");

        // The endpoint is the preference URL with every appcms turned into appcms/data/uploads, so
        // a URL ending in /appcms now ends in /appcms/data/uploads. The converter uses the Gson
        // above, so responses follow its naming policy.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(url).setConverter(new GsonConverter(gson)).build();

        miscService = restAdapter.create(MiscService.class);

        // The map step unwraps the container, so only the FAQ inside it reaches the observer.
        subscription = miscService.getFaq()
                .map(new Func1<FaqContainer, FAQ>() {
                    @Override
                    public FAQ call(FaqContainer faqContainer) {
                        return faqContainer.getFaq();
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FAQ>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: the list stays empty and nothing is retried.
                        Timber.e(e, "help and faq error");
                    }

                    @Override
                    public void onNext(final FAQ faq) {

                        // The adapter change is posted to the list view's queue rather than made
                        // in the callback, because views must be changed on the thread that owns
                        // them.
                        helpListView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been destroyed after this was posted.
                                if (helpListView != null) {
                                    helpListView.setAdapter(new HelpAndFaqCategoryAdapter(getActivity(), faq.getCategory()));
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
        // The list's adapter is built from the FAQ's categories, so each row item is cast to
        // Category.
        Category category = (Category) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // The category travels as JSON because the Bundle holds only the string. A default Gson
        // writes field names as they are, matching the default Gson
        // HelpAndFaqExpandableListFragment uses to read the same "category" key.
        bundle.putString("category", new Gson().toJson(category));
        Fragment categoryFragment = HelpAndFaqExpandableListFragment.createHelpFragment();
        // The hosting activity must implement FragmentSwitchCallback: the next call casts it and
        // hands over the new fragment with true.
        categoryFragment.setArguments(bundle);

        ((FragmentSwitchCallback) getActivity()).loadFragment(categoryFragment, true);
    }

}
