/*
 * Supplies and fills RegistrationStationFragment instances for the Dagger object graph. attach
 * looks up two bindings by key from the Linker, and getDependencies reports them for graph checks.
 * get constructs a fragment and hands it to injectMembers, which sets the preference manager and
 * then runs the BaseFragment members binding. attach must run before get or injectMembers, because
 * both binding fields stay null until it does.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link RegistrationStationFragment}.
 *
 */
public final class RegistrationStationFragment$$InjectAdapter
        extends Binding<RegistrationStationFragment>
        implements Provider<RegistrationStationFragment>, MembersInjector<RegistrationStationFragment> {
    /**
     * Both fields are resolved in attach and used only for field injection, never to construct a
     * fragment.
     */
    private Binding<QuicarPreferenceManager> preferenceManager;
    private Binding<BaseFragment> supertype;

    public RegistrationStationFragment$$InjectAdapter() {
        // The first key names the provided type and the second the members-injection key; false
        // marks the binding as not a singleton.
        super("com.td.quicar.app.ui.fragments.authenticated.RegistrationStationFragment", "members/com.td.quicar.app.ui.fragments.authenticated.RegistrationStationFragment", false, RegistrationStationFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", RegistrationStationFragment.class, getClass().getClassLoader());
        // The members/ key asks only for injection of the superclass fields, not for a way to
        // construct a BaseFragment.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment", RegistrationStationFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members set rather than getBindings, since neither takes part in
        // construction.
        injectMembersBindings.add(preferenceManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RegistrationStationFragment get() {
        RegistrationStationFragment result = new RegistrationStationFragment();
        // A fragment built here gets the same field injection as one injected directly.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RegistrationStationFragment object) {
        object.preferenceManager = preferenceManager.get();
        // Inherited fields are filled after this class's own field.
        supertype.injectMembers(object);
    }

}
