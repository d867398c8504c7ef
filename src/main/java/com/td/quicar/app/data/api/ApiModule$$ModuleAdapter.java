/*
 * Registers each of ApiModule's provider methods with a Dagger 1 object graph under a string key,
 * with one binding class per method. getBindings gives every binding the same module instance.
 * When the graph links, each binding's attach looks up the keys it depends on, and getDependencies
 * reports them for validation. get then calls the module method with the resolved values. Keys
 * qualified by GoogleServices carry an annotation prefix, so the Google Endpoint and RestAdapter
 * stay apart from the unqualified ones. Linking must finish before get, because the dependency
 * fields stay null until attach has run.
 */
package com.td.quicar.app.data.api;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.td.quicar.app.QuicarApplication;
import com.td.quicar.app.QuicarModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ApiModule}.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * No entry points or static-injection targets are declared, so both arrays stay empty and this
   * module contributes provider bindings only.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Listing QuicarModule brings its bindings into any graph that uses ApiModule, so keys requested
   * below can be satisfied from there.
   */
  private static final Class<?>[] INCLUDES = {
      QuicarModule.class,
  };

  public ApiModule$$ModuleAdapter() {
    // The arguments are, in order: module class, injects, static injections, overrides (false, so
    // these keys cannot replace existing ones), includes, complete (true, so every requested key
    // must resolve within this module and its includes) and library (true).
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * The graph calls this when it builds the module itself; ApiModule keeps no instance state, so a
   * fresh instance is enough.
   */
  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ApiModule module) {
    // Each key is the fully qualified type name, prefixed by the qualifier annotation where one
    // applies. The attach methods below request these exact strings, so a typo on either side
    // leaves that dependency unresolved.
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.Endpoint", new ProvideEndpointsProvidesAdapter(module));
    // This has the same type as the line above but a different key, so a request for a plain
    // Endpoint never receives the Google one.
    map.contributeProvidesBinding("@com.td.quicar.app.data.api.GoogleServices()/retrofit.Endpoint", new ProvideGoogleServicesEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    // Two RestAdapter bindings coexist the same way: the qualified one feeds GoogleApiServices,
    // and the plain one feeds the other six services.
    map.contributeProvidesBinding("@com.td.quicar.app.data.api.GoogleServices()/retrofit.RestAdapter", new ProvideGoogleApiRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.PoiService", new ProvidePoiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.GoogleApiServices", new ProvideGoogleApiServicesProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.TokenService", new ProvideTokenServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.UsersService", new ProvideUsersServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.VehicleService", new ProvideVehicleServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.BookingService", new ProvideBookingServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.td.quicar.app.data.api.StationService", new ProvideStationServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideStationServiceProvidesAdapter extends ProvidesBinding<StationService>
      implements Provider<StationService> {
    private final ApiModule module;
    /**
     * This stays null until attach runs, and get dereferences it, so calling get on an unlinked
     * binding throws a NullPointerException.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideStationServiceProvidesAdapter(ApiModule module) {
      // The arguments are the key this binding answers, the singleton flag (true, matching
      // @Singleton, so the first result is kept and returned by every later request), and the
      // module class and method names that describe where the binding comes from.
      super("com.td.quicar.app.data.api.StationService", true, "com.td.quicar.app.data.api.ApiModule", "provideStationService");
      this.module = module;
      // Library mode keeps graph validation from reporting this binding when nothing injects a
      // StationService.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The request names ApiModule as the requester and uses this class's loader. If the
      // RestAdapter binding is not available yet, the linker returns null, resolves the key, and
      // calls attach again later, so this assignment may run more than once.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the single dependency lets the graph check that it can be satisfied and detect
      // cycles. injectMembersBindings is left untouched because this binding injects no members.
      getBindings.add(restAdapter);
    }

    @Override
    public StationService get() {
      // Because the binding is a singleton, this runs once per graph. The RestAdapter passed in is
      // itself a singleton, so the six plain services are all proxies over one shared adapter.
      return module.provideStationService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideBookingServiceProvidesAdapter extends ProvidesBinding<BookingService>
      implements Provider<BookingService> {
    private final ApiModule module;
    /**
     * As with StationService, the only dependency is the plain RestAdapter key.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideBookingServiceProvidesAdapter(ApiModule module) {
      super("com.td.quicar.app.data.api.BookingService", true, "com.td.quicar.app.data.api.ApiModule", "provideBookingService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public BookingService get() {
      // The BookingService proxy is built from the shared plain adapter, so it uses the same base
      // URL, client and Gson converter as the other app-server services.
      return module.provideBookingService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideVehicleServiceProvidesAdapter extends ProvidesBinding<VehicleService>
      implements Provider<VehicleService> {
    private final ApiModule module;
    /**
     * This has the same single-dependency shape as the StationService binding above.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideVehicleServiceProvidesAdapter(ApiModule module) {
      super("com.td.quicar.app.data.api.VehicleService", true, "com.td.quicar.app.data.api.ApiModule", "provideVehicleService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public VehicleService get() {
      // The proxy is created once and reused, so every injection point holds the same
      // VehicleService instance.
      return module.provideVehicleService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideUsersServiceProvidesAdapter extends ProvidesBinding<UsersService>
      implements Provider<UsersService> {
    private final ApiModule module;
    /**
     * This depends only on the plain RestAdapter, like the other app-server service bindings.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideUsersServiceProvidesAdapter(ApiModule module) {
      super("com.td.quicar.app.data.api.UsersService", true, "com.td.quicar.app.data.api.ApiModule", "provideUsersService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public UsersService get() {
      // The UsersService proxy is built on the plain adapter and therefore targets the app
      // server's endpoint.
      return module.provideUsersService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideTokenServiceProvidesAdapter extends ProvidesBinding<TokenService>
      implements Provider<TokenService> {
    private final ApiModule module;
    /**
     * This is filled by attach with the plain RestAdapter binding.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideTokenServiceProvidesAdapter(ApiModule module) {
      super("com.td.quicar.app.data.api.TokenService", true, "com.td.quicar.app.data.api.ApiModule", "provideTokenService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public TokenService get() {
      // The TokenService proxy shares the plain adapter, so token requests go to the same server
      // as bookings and vehicles.
      return module.provideTokenService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideGoogleApiServicesProvidesAdapter extends ProvidesBinding<GoogleApiServices>
      implements Provider<GoogleApiServices> {
    private final ApiModule module;
    /**
     * Unlike the other service bindings, this field holds the Google-qualified adapter.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideGoogleApiServicesProvidesAdapter(ApiModule module) {
      super("com.td.quicar.app.data.api.GoogleApiServices", true, "com.td.quicar.app.data.api.ApiModule", "provideGoogleApiServices");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The qualified key is requested here; without the prefix, GoogleApiServices would be built
      // on the app-server adapter and its paths would resolve against the wrong base URL.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@com.td.quicar.app.data.api.GoogleServices()/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public GoogleApiServices get() {
      // The module method receives the Google adapter, so directions and place calls go to the
      // Google endpoint.
      return module.provideGoogleApiServices(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvidePoiServiceProvidesAdapter extends ProvidesBinding<PoiService>
      implements Provider<PoiService> {
    private final ApiModule module;
    /**
     * Like the other app-server services, this depends only on the plain RestAdapter.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvidePoiServiceProvidesAdapter(ApiModule module) {
      super("com.td.quicar.app.data.api.PoiService", true, "com.td.quicar.app.data.api.ApiModule", "providePoiService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public PoiService get() {
      // The PoiService proxy comes from the shared plain adapter and its Gson converter.
      return module.providePoiService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final ApiModule module;
    /**
     * This is the unqualified Endpoint, meaning the app-server URL and not the Google one.
     */
    private Binding<Endpoint> endpoint;
    private Binding<Gson> gson;

    public ProvideRestAdapterProvidesAdapter(ApiModule module) {
      super("retrofit.RestAdapter", true, "com.td.quicar.app.data.api.ApiModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Both dependencies are requested in one attach call. If either comes back null, the linker
      // reruns attach after resolving it.
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both keys are reported, so validation follows the chain from RestAdapter to Endpoint and
      // to Gson.
      getBindings.add(endpoint);
      getBindings.add(gson);
    }

    @Override
    public RestAdapter get() {
      // Endpoint and Gson are both singletons, so this adapter, built once, carries the single
      // Gson with the custom deserializers.
      return module.provideRestAdapter(endpoint.get(), gson.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideGoogleApiRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final ApiModule module;
    /**
     * This is the Google-qualified Endpoint; no Gson dependency exists because the module method
     * takes none.
     */
    private Binding<Endpoint> endpoint;

    public ProvideGoogleApiRestAdapterProvidesAdapter(ApiModule module) {
      super("@com.td.quicar.app.data.api.GoogleServices()/retrofit.RestAdapter", true, "com.td.quicar.app.data.api.ApiModule", "provideGoogleApiRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The qualified key is used, so this adapter points at the Google URL instead of the app
      // server.
      endpoint = (Binding<Endpoint>) linker.requestBinding("@com.td.quicar.app.data.api.GoogleServices()/retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(endpoint);
    }

    @Override
    public RestAdapter get() {
      // This is built once and then shared only by GoogleApiServices.
      return module.provideGoogleApiRestAdapter(endpoint.get());
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    /**
     * No attach or getDependencies override is needed because provideGson takes no arguments, so
     * the inherited versions do nothing.
     */
    private final ApiModule module;

    public ProvideGsonProvidesAdapter(ApiModule module) {
      super("com.google.gson.Gson", true, "com.td.quicar.app.data.api.ApiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      // Being a singleton, the same Gson instance goes to the plain RestAdapter and to any other
      // injection point.
      return module.provideGson();
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideGoogleServicesEndpointProvidesAdapter extends ProvidesBinding<Endpoint>
      implements Provider<Endpoint> {
    /**
     * There are no dependencies, since the Google endpoint is built from a system property or a
     * constant.
     */
    private final ApiModule module;

    public ProvideGoogleServicesEndpointProvidesAdapter(ApiModule module) {
      super("@com.td.quicar.app.data.api.GoogleServices()/retrofit.Endpoint", true, "com.td.quicar.app.data.api.ApiModule", "provideGoogleServicesEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Endpoint get() {
      // The system property is read once, on the first request, and the cached Endpoint is
      // returned after that.
      return module.provideGoogleServicesEndpoint();
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvideEndpointsProvidesAdapter extends ProvidesBinding<Endpoint>
      implements Provider<Endpoint> {
    /**
     * This binding, like the Gson one, has no dependencies to attach.
     */
    private final ApiModule module;

    public ProvideEndpointsProvidesAdapter(ApiModule module) {
      super("retrofit.Endpoint", true, "com.td.quicar.app.data.api.ApiModule", "provideEndpoints");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Endpoint get() {
      // The URL comes from ApiModule.serverUrl() at first request; later property changes do not
      // reach this graph.
      return module.provideEndpoints();
    }
  }

  /**
   * A {@code @Provides} method's link to the graph.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private final ApiModule module;
    /**
     * This is filled in attach with the application binding that Picasso needs as its context.
     */
    private Binding<QuicarApplication> app;

    public ProvidePicassoProvidesAdapter(ApiModule module) {
      super("com.squareup.picasso.Picasso", true, "com.td.quicar.app.data.api.ApiModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // ApiModule offers no QuicarApplication binding, and the module is declared complete, so
      // this key must resolve from QuicarModule or the modules it includes.
      app = (Binding<QuicarApplication>) linker.requestBinding("com.td.quicar.app.QuicarApplication", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the application as a dependency makes validation fail early if no module in the
      // graph provides it.
      getBindings.add(app);
    }

    @Override
    public Picasso get() {
      // Because the binding is a singleton, one Picasso instance with the custom downloader is
      // shared across the app.
      return module.providePicasso(app.get());
    }
  }
}
