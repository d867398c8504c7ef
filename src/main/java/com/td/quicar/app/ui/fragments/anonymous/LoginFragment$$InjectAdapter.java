package com.td.quicar.app.ui.fragments.anonymous;

import com.td.quicar.app.data.UserAuthentication;
import com.td.quicar.app.ui.fragments.SwitchWrapperFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.td.quicar.app.ui.fragments.anonymous.LoginFragment}.
 * Injects fields annotated with the {@code @Inject} annotation.
 */
public final class LoginFragment$$InjectAdapter
    extends Binding<LoginFragment>
    implements Provider<LoginFragment>, MembersInjector<LoginFragment>
{
  // Fields.
  private Binding<UserAuthentication> userAuthentication;
  // Supertypes.
  private Binding<SwitchWrapperFragment> supertype;

  /** Create a binding for {@code LoginFragment}. */
  public LoginFragment$$InjectAdapter() {
    // The first key names the provided type and the "members/" key names its member injection.
    // false means each get() builds a new instance, never a shared one.
    super(
        "com.td.quicar.app.ui.fragments.anonymous.LoginFragment", 
        "members/com.td.quicar.app.ui.fragments.anonymous.LoginFragment", 
        false,               // Singleton.
        LoginFragment.class); // Injected class.
  }

  /** Link this binding. */
  @SuppressWarnings("unchecked") // Casting Binding to subtype.
  @Override 
  public void attach(Linker linker) {
    // Looked up by class name when linking. attach must run before get() or injectMembers,
    // otherwise both bindings are still null.
    userAuthentication = (Binding<UserAuthentication>)linker.requestBinding(
        "com.td.quicar.app.data.UserAuthentication", 
        LoginFragment.class,
        getClass().getClassLoader());
    // Fields declared in SwitchWrapperFragment are filled through that class's own "members/"
    // binding.
    supertype = (Binding<SwitchWrapperFragment>)linker.requestBinding(
        "members/com.td.quicar.app.ui.fragments.SwitchWrapperFragment",
        LoginFragment.class,
        getClass().getClassLoader(),
        false,
        true);
  }

  /** Retrieve the injection bindings. */
  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the member-injection set. getBindings stays empty because the
    // constructor takes no arguments.
    injectMembersBindings.add(userAuthentication);
    injectMembersBindings.add(supertype);
  }

  /** Return a new {@code LoginFragment} with its fields injected. */
  @Override
  public LoginFragment get() {
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  /** Inject fields into the given {@code LoginFragment}. */
  @Override
  public void injectMembers(LoginFragment object) {
    // This class's own field is set first, then the superclass fields.
    object.userAuthentication = userAuthentication.get();
    supertype.injectMembers(object);
  }
}
