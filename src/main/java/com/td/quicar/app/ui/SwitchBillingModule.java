/*
 * Extends the application graph, through addsTo, so that the switch billing fragment can be
 * injected from it.
 */
package com.td.quicar.app.ui;

import com.td.quicar.app.QuicarModule;
import com.td.quicar.app.ui.fragments.authenticated.SwitchBillingFragment;

import dagger.Module;

@Module(
        addsTo = QuicarModule.class,
        injects = SwitchBillingFragment.class)
public class SwitchBillingModule {
}
