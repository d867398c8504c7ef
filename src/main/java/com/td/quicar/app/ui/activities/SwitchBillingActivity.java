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

        Fragment switchBillingFragment = SwitchBillingFragment.createSwitchBillingFragment();

        // Child graph made of the application's bindings plus SwitchBillingModule, the only module
        // here that lists SwitchBillingFragment as injectable. It is not kept beyond this method.
        ObjectGraph objectGraph = QuicarApplication.get(this).getObjectGraph()
                .plus(new SwitchBillingModule());

        // Fields are set before the fragment is added.
        objectGraph.inject(switchBillingFragment);


        getFragmentManager()
                .beginTransaction()
                .add(R.id.activityRoot, switchBillingFragment)
                .commit();
    }

}
