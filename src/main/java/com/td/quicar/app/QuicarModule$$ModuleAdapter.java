/*
 * Connects QuicarModule's four provider methods to the object graph. getBindings registers one
 * adapter per provided type, keyed by that type's fully qualified name. While linking, the graph
 * calls attach on each adapter that needs the application, and that adapter requests the
 * QuicarApplication binding; get() then passes the application to the module method. The
 * application adapter needs no dependency, since the module already holds the instance it returns.
 */
package com.td.quicar.app;

import android.view.inputmethod.InputMethodManager;

import com.td.quicar.app.data.GpsStateMonitor;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link QuicarModule}.
 */
public final class QuicarModule$$ModuleAdapter extends ModuleAdapter<QuicarModule> {
  /**
   * All three are empty: the module names no classes to inject, no static injections and no
   * included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QuicarModule$$ModuleAdapter() {
    // Not overriding, complete, library: the same flags as @dagger.Module(library = true).
    super(QuicarModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  // No newModule(): the module needs the application, so the graph is always given an instance.

  @Override
  public void getBindings(BindingsGroup map, QuicarModule module) {
    // Each key must equal the fully qualified name of the provided type, because dependencies are
    // requested by that same string; renaming a class without changing its key leaves requests for
    // it unresolved.
    map.contributeProvidesBinding("com.td.quicar.app.QuicarApplication", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.prefs.QuicarPreferenceManager", new ProvidePreferenceManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.GpsStateMonitor", new ProvideGpsStateMonitorProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<QuicarApplication>
      implements Provider<QuicarApplication> {
    /**
     * The module instance the graph was created with; get() calls provideApplication on it.
     */
    private final QuicarModule module;

    public ProvideApplicationProvidesAdapter(QuicarModule module) {
      // The arguments are the key, true because provideApplication is @Singleton, and the module
      // class and method name that identify where this binding comes from.
      super("com.td.quicar.app.QuicarApplication", true, "com.td.quicar.app.QuicarModule", "provideApplication");
      this.module = module;
      // Matches library = true on the module.
      setLibrary(true);
    }

    @Override
    public QuicarApplication get() {
      return module.provideApplication();
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvidePreferenceManagerProvidesAdapter extends ProvidesBinding<QuicarPreferenceManager>
      implements Provider<QuicarPreferenceManager> {
    private final QuicarModule module;
    /**
     * Null until attach runs, so get() depends on the graph having linked this binding first.
     */
    private Binding<QuicarApplication> app;

    public ProvidePreferenceManagerProvidesAdapter(QuicarModule module) {
      super("com.td.quicar.app.data.prefs.QuicarPreferenceManager", true, "com.td.quicar.app.QuicarModule", "providePreferenceManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks the linker for the application binding, naming QuicarModule as the requester and this
      // class's loader as the one to find it with.
      app = (Binding<QuicarApplication>) linker.requestBinding("com.td.quicar.app.QuicarApplication", QuicarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the application binding as a dependency, so the graph links and checks it together
      // with this one.
      getBindings.add(app);
    }

    @Override
    public QuicarPreferenceManager get() {
      // The application binding is @Singleton, so every call passes the same instance; this
      // binding's own true flag keeps the graph from calling providePreferenceManager more than
      // once.
      return module.providePreferenceManager(app.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideGpsStateMonitorProvidesAdapter extends ProvidesBinding<GpsStateMonitor>
      implements Provider<GpsStateMonitor> {
    private final QuicarModule module;
    private Binding<QuicarApplication> app;

    public ProvideGpsStateMonitorProvidesAdapter(QuicarModule module) {
      super("com.td.quicar.app.data.GpsStateMonitor", true, "com.td.quicar.app.QuicarModule", "provideGpsStateMonitor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same request as in the preference adapter; app stays null until this runs.
      app = (Binding<QuicarApplication>) linker.requestBinding("com.td.quicar.app.QuicarApplication", QuicarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public GpsStateMonitor get() {
      // The module builds the monitor from the application's location service.
      return module.provideGpsStateMonitor(app.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final QuicarModule module;
    private Binding<QuicarApplication> app;

    public ProvideInputMethodManagerProvidesAdapter(QuicarModule module) {
      // false matches the missing @Singleton on provideInputMethodManager, so each get() asks the
      // application for the service again.
      super("android.view.inputmethod.InputMethodManager", false, "com.td.quicar.app.QuicarModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      app = (Binding<QuicarApplication>) linker.requestBinding("com.td.quicar.app.QuicarApplication", QuicarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public InputMethodManager get() {
      return module.provideInputMethodManager(app.get());
    }
  }
}
