/*
 * Lets Dagger create HelpAndFaqListFragment instances and fill their injected members. attach must
 * run first: it asks the linker for the QuicarPreferenceManager binding and for the members
 * binding of BaseFragment. getDependencies reports both as member dependencies. get builds a
 * fragment with the no-argument constructor and passes it to injectMembers, which sets
 * preferenceManager and then injects the superclass fields.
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
 * Injects dependencies into {@link com.td.quicar.app.ui.fragments.authenticated
 * .HelpAndFaqListFragment}'s {@code @Inject} members.
 */
public final class HelpAndFaqListFragment$$InjectAdapter extends Binding<com.td.quicar.app.ui
        .fragments.authenticated.HelpAndFaqListFragment>
        implements Provider<com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment>,
        MembersInjector<com.td.quicar.app.ui.fragments.authenticated
                .HelpAndFaqListFragment> {
  /**
   * Binding that supplies the preference manager; it is resolved in attach and null before that.
   */
  private Binding<QuicarPreferenceManager> preferenceManager;
  /**
   * Members binding for BaseFragment, so fields declared in the superclass are injected as well.
   */
  private Binding<BaseFragment> supertype;

  public HelpAndFaqListFragment$$InjectAdapter() {
    // The first key is used to provide the type and the "members/" key to inject its members;
    // false marks the binding as not a singleton.
    super("com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment",
        "members/com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment",
        false, com.td.quicar.app.ui.fragments.authenticated
            .HelpAndFaqListFragment.class);
  }

  @Override public void attach(Linker linker) {
    preferenceManager = (Binding<QuicarPreferenceManager>) linker.requestBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager",
        com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment.class, getClass()
            .getClassLoader());
    // The trailing flags let the BaseFragment members binding be linked even if that class has no
    // injectable members of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.td.quicar.app.ui.fragments.BaseFragment",
        com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment.class, getClass()
            .getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override public com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment get() {
    com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment result = new com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.td.quicar.app.ui.fragments.authenticated
      .HelpAndFaqListFragment object) {
    object.preferenceManager = preferenceManager.get();
    // The subclass field is set first, then the superclass members are injected into the same
    // object.
    supertype.injectMembers(object);
  }

}
