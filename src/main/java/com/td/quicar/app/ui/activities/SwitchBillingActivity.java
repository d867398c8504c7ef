package com.td.quicar.app.ui.activities;

import android.app.Fragment;
import android.os.Bundle;

import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.R;
import com.td.quicar.app.ui.SwitchBillingModule;
import com.td.quicar.app.ui.fragments.authenticated.SwitchBillingFragment;

import dagger.ObjectGraph;

public class SwitchBillingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_root);

        getActionBar().setDisplayShowTitleEnabled(false);

        // A recreated activity gets its fragment back from the fragment manager; it is injected
        // like a new one.
        Fragment switchBillingFragment = savedInstanceState == null
                ? SwitchBillingFragment.createSwitchBillingFragment()
                : getFragmentManager().findFragmentById(R.id.activityRoot);

        // Child graph made of the application's bindings plus SwitchBillingModule, the only module
        // here that lists SwitchBillingFragment as injectable. It is not kept beyond this method.
        ObjectGraph objectGraph = QuicarApplication.get(this).getObjectGraph()
                .plus(new SwitchBillingModule());

        // Fields are set before the fragment is added, or before the restored one creates its view.
        objectGraph.inject(switchBillingFragment);


        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.activityRoot, switchBillingFragment)
                    .commit();
        }
    }

}
