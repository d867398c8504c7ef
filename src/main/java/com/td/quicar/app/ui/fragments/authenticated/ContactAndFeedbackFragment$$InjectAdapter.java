package com.td.quicar.app.ui.fragments.authenticated;

import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.ui.fragments.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment}.
 * Injects fields annotated with the {@code @Inject} annotation; in particular, we're
 * interested in filling out our preferenceManager field
 */
public final class ContactAndFeedbackFragment$$InjectAdapter
    extends Binding<ContactAndFeedbackFragment>
    implements Provider<ContactAndFeedbackFragment>, MembersInjector<ContactAndFeedbackFragment>
{
  /**
   * Both bindings stay null until attach links them.
   */
  private Binding<QuicarPreferenceManager> preferenceManager;
  private Binding<BaseFragment> supertype;

  /** Create a binding for {@code ContactAndFeedbackFragment}. */
  public ContactAndFeedbackFragment$$InjectAdapter() {
    // The first key names the provided type and the "members/" key names its member injection.
    // false means get() always builds a new instance instead of reusing one.
    super(
        "com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment", 
        "members/com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment", 
        false,               // Singleton.
        ContactAndFeedbackFragment.class); // Injected class.
  }

  /** Retrieve linked bindings. */
  @SuppressWarnings("unchecked") // Casting Binding to subtype.
  @Override 
  public void attach(Linker linker) {
    // Requested by type name, with this class given as the one asking for it.
    preferenceManager = (Binding<QuicarPreferenceManager>)linker.requestBinding(
        "com.td.quicar.app.data.prefs.QuicarPreferenceManager", 
        ContactAndFeedbackFragment.class,
        getClass().getClassLoader());
    // Fields declared in BaseFragment are filled through that class's own "members/" binding.
    supertype = (Binding<BaseFragment>)linker.requestBinding(
        "members/com.td.quicar.app.ui.fragments.BaseFragment",
        ContactAndFeedbackFragment.class,
        getClass().getClassLoader(),
        false,
        true);
  }

  /** Add the bindings to load to {@code getBindings}. */
  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Both go into the member-injection set. getBindings stays empty because construction needs no
    // dependencies.
    injectMembersBindings.add(preferenceManager);
    injectMembersBindings.add(supertype);
  }

  /** Return a new {@code ContactAndFeedbackFragment} with its fields injected. */
  @Override
  public ContactAndFeedbackFragment get() {
    // Uses the no-argument constructor, then fills the fields.
    ContactAndFeedbackFragment result = new ContactAndFeedbackFragment();
    injectMembers(result);
    return result;
  }

  /** Inject fields into the given {@code ContactAndFeedbackFragment}. */
  @Override
  public void injectMembers(ContactAndFeedbackFragment object) {
    // preferenceManager is set first, then the fields of BaseFragment.
    object.preferenceManager = preferenceManager.get();
    supertype.injectMembers(object);
  }
}
