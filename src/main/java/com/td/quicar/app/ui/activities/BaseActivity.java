package com.td.quicar.app.ui.activities;

import android.app.Activity;

/**
 * Base of the app's secondary activities.
 */
public abstract class BaseActivity extends Activity {
}
