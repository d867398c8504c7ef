/*
 * Hosts the car damage fragment alone in an empty root layout and hands it the extras of the
 * launching intent as arguments.
 */
package com.td.quicar.app.ui.activities;

import android.app.Fragment;
import android.os.Bundle;

import com.td.quicar.app.R;
import com.td.quicar.app.ui.fragments.authenticated.CarDamageFragment;

public class CarDamageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_root);

        getActionBar().setDisplayShowTitleEnabled(false);

        Fragment carDamageFragment = CarDamageFragment.createCarDamageFragment();
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null for an intent that carries no extras, and in that case the
        // fragment gets no arguments.
        carDamageFragment.setArguments(bundle);

        getFragmentManager()
                .beginTransaction()
                .add(R.id.activityRoot, carDamageFragment)
                .commit();
    }


}
