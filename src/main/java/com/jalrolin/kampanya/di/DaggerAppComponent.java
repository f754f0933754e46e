package com.jalrolin.kampanya.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalrolin.kampanya.db.AktualDB;
import com.jalrolin.kampanya.network.Api;
import com.jalrolin.kampanya.network.IService;
import com.jalrolin.kampanya.push.MyFirebaseMessagingService;
import com.jalrolin.kampanya.push.MyFirebaseMessagingService_MembersInjector;
import com.jalrolin.kampanya.ui.MainActivity;
import com.jalrolin.kampanya.ui.MainViewModel;
import com.jalrolin.kampanya.ui.account.AccountViewModel;
import com.jalrolin.kampanya.ui.account.login.LoginFragment;
import com.jalrolin.kampanya.ui.account.login.LoginFragment_MembersInjector;
import com.jalrolin.kampanya.ui.catologs.catalogbymarket.CatalogFragment;
import com.jalrolin.kampanya.ui.catologs.catalogbymarket.CatalogFragment_MembersInjector;
import com.jalrolin.kampanya.ui.catologs.catalogbymarket.CatalogsViewModel;
import com.jalrolin.kampanya.ui.catologs.detail.CatalogDetailFragment;
import com.jalrolin.kampanya.ui.catologs.detail.CatalogDetailFragment_MembersInjector;
import com.jalrolin.kampanya.ui.catologs.detail.CatalogDetailViewModel;
import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesFragment;
import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesFragment_MembersInjector;
import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesViewModel;
import com.jalrolin.kampanya.ui.catologs.lastadded.CatalogsLastAddedFragment;
import com.jalrolin.kampanya.ui.catologs.lastadded.CatalogsLastAddedFragment_MembersInjector;
import com.jalrolin.kampanya.ui.catologs.lastadded.LastAddedViewModel;
import com.jalrolin.kampanya.ui.filter.FilterFragment;
import com.jalrolin.kampanya.ui.filter.FilterFragment_MembersInjector;
import com.jalrolin.kampanya.ui.filter.FilterViewModel;
import com.jalrolin.kampanya.ui.markets.MarketsFragment;
import com.jalrolin.kampanya.ui.markets.MarketsFragment_MembersInjector;
import com.jalrolin.kampanya.ui.markets.MarketsViewModel;
import com.jalrolin.kampanya.ui.reminder.AddReminderFragment;
import com.jalrolin.kampanya.ui.reminder.AddReminderFragment_MembersInjector;
import com.jalrolin.kampanya.ui.reminder.ReminderListFragment;
import com.jalrolin.kampanya.ui.reminder.ReminderListFragment_MembersInjector;
import com.jalrolin.kampanya.ui.reminder.ReminderViewModel;
import com.jalrolin.kampanya.ui.reminder.background.ReminderAlarmReceiver;
import com.jalrolin.kampanya.ui.reminder.background.ReminderAlarmReceiver_MembersInjector;
import com.jalrolin.kampanya.ui.reminder.background.ReminderService;
import com.jalrolin.kampanya.ui.reminder.background.ReminderService_MembersInjector;
import com.jalrolin.kampanya.ui.settings.SettingsFragment;
import com.jalrolin.kampanya.ui.settings.SettingsFragment_MembersInjector;
import com.jalrolin.kampanya.ui.settings.SettingsViewModel;
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListAddFragment;
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListAddFragment_MembersInjector;
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListFragment;
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListFragment_MembersInjector;
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListViewModel;
import com.jalrolin.kampanya.ui.splash.SplashActivity;
import com.jalrolin.kampanya.ui.splash.SplashActivity_MembersInjector;
import com.jalrolin.kampanya.ui.splash.SplashViewModel;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the application's object graph. Instances come only through factory(), because
 * the constructor is private.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Both arguments are checked for null up front, so a missing context fails here instead of at
   * the first database or preferences lookup.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context, Application application) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(application);
      return new AppComponentImpl(new AppModule(), new NetworkModule(), context, application);
    }
  }

  /**
   * Holds the state of one component. Each DoubleCheck provider below yields one shared instance
   * per AppComponentImpl, so two components would build two databases and two Api objects.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final NetworkModule networkModule;

    private final AppModule appModule;

    /**
     * Passed to every SwitchingProvider so that lazily built objects can reach the modules and the
     * other providers of this same component.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final Context context;

    private final Application application;

    private Provider<Api> provideAPIProvider;

    private Provider<AktualDB> provideDBProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        Context contextParam, Application applicationParam) {
      this.networkModule = networkModuleParam;
      this.appModule = appModuleParam;
      this.context = contextParam;
      this.application = applicationParam;
      // Runs after the four fields are set, because SwitchingProvider.get reads networkModule,
      // appModule, context and application.
      initialize(appModuleParam, networkModuleParam, contextParam, applicationParam);

    }

    /**
     * Not cached: each call builds a new interceptor. Only the Api path (SwitchingProvider case 0)
     * calls it, and DoubleCheck limits that to once per component.
     */
    private Interceptor interceptor() {
      return NetworkModule_ProvideCustomInterceptorFactory.provideCustomInterceptor(networkModule, provideSharedPreferencesProvider.get());
    }

    /**
     * Also not cached. Each client built here gets a fresh logging interceptor and a fresh custom
     * interceptor.
     */
    private OkHttpClient okHttpClient() {
      return NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(networkModule, NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(networkModule), interceptor());
    }

    /**
     * Gson comes from the shared provider, so Retrofit and every other Gson user get the same
     * instance.
     */
    private Retrofit retrofit() {
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(networkModule, provideGsonProvider.get(), okHttpClient());
    }

    private IService iService() {
      return NetworkModule_ProvideServiceFactory.provideService(networkModule, retrofit());
    }

    /**
     * The view model methods return a new instance on every call. ReminderService,
     * ReminderListFragment and AddReminderFragment therefore each hold a separate
     * ReminderViewModel and share no state through it.
     */
    private ReminderViewModel reminderViewModel() {
      return new ReminderViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private MarketsViewModel marketsViewModel() {
      return new MarketsViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private LastAddedViewModel lastAddedViewModel() {
      return new LastAddedViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private CatalogsViewModel catalogsViewModel() {
      return new CatalogsViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private CatalogDetailViewModel catalogDetailViewModel() {
      return new CatalogDetailViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private FavoritesViewModel favoritesViewModel() {
      return new FavoritesViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    /**
     * ShoppingListFragment and ShoppingListAddFragment each receive a separate instance from this
     * method. Changes made in one reach the other only through preferences or the database.
     */
    private ShoppingListViewModel shoppingListViewModel() {
      return new ShoppingListViewModel(application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private SettingsViewModel settingsViewModel() {
      return new SettingsViewModel(application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    private SplashViewModel splashViewModel() {
      return new SplashViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    /**
     * The only view model here that is built without the database.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get());
    }

    private FilterViewModel filterViewModel() {
      return new FilterViewModel(provideAPIProvider.get(), application, provideSharedPreferencesProvider.get(), provideDBProvider.get());
    }

    /**
     * SwitchingProvider does no work until get(), so the order of these assignments does not
     * affect construction. Calling get() inside this method could reach a provider field that is
     * still null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final Context contextParam, final Application applicationParam) {
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponentImpl, 1));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponentImpl, 2));
      // Each id must match the case in SwitchingProvider.get that builds the same type. A
      // mismatched id hands back an object of the wrong class, and the failure shows up only as a
      // ClassCastException where the value is used.
      this.provideAPIProvider = DoubleCheck.provider(new SwitchingProvider<Api>(appComponentImpl, 0));
      this.provideDBProvider = DoubleCheck.provider(new SwitchingProvider<AktualDB>(appComponentImpl, 3));
      // A single MainViewModel per component. Every fragment that injects it receives this same
      // object, so state held in it is seen by all of them.
      this.mainViewModelProvider = DoubleCheck.provider(new SwitchingProvider<MainViewModel>(appComponentImpl, 4));
    }

    /**
     * MainActivity has no injected members here, so this call does nothing.
     */
    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void inject(ReminderService reminderService) {
      injectReminderService(reminderService);
    }

    @Override
    public void inject(MarketsFragment marketsFragment) {
      injectMarketsFragment(marketsFragment);
    }

    @Override
    public void inject(CatalogsLastAddedFragment catalogsLastAddedFragment) {
      injectCatalogsLastAddedFragment(catalogsLastAddedFragment);
    }

    @Override
    public void inject(CatalogFragment catalogFragment) {
      injectCatalogFragment(catalogFragment);
    }

    @Override
    public void inject(CatalogDetailFragment catalogDetailFragment) {
      injectCatalogDetailFragment(catalogDetailFragment);
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    @Override
    public void inject(ShoppingListFragment shoppingListFragment) {
      injectShoppingListFragment(shoppingListFragment);
    }

    @Override
    public void inject(ShoppingListAddFragment shoppingListAddFragment) {
      injectShoppingListAddFragment(shoppingListAddFragment);
    }

    @Override
    public void inject(ReminderListFragment reminderListFragment) {
      injectReminderListFragment(reminderListFragment);
    }

    @Override
    public void inject(AddReminderFragment addReminderFragment) {
      injectAddReminderFragment(addReminderFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(ReminderAlarmReceiver reminderAlarmReceiver) {
      injectReminderAlarmReceiver(reminderAlarmReceiver);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(FilterFragment filterFragment) {
      injectFilterFragment(filterFragment);
    }

    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService(myFirebaseMessagingService);
    }

    private ReminderService injectReminderService(ReminderService instance) {
      ReminderService_MembersInjector.injectViewModel(instance, reminderViewModel());
      return instance;
    }

    private MarketsFragment injectMarketsFragment(MarketsFragment instance) {
      MarketsFragment_MembersInjector.injectViewModel(instance, marketsViewModel());
      MarketsFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private CatalogsLastAddedFragment injectCatalogsLastAddedFragment(
        CatalogsLastAddedFragment instance) {
      CatalogsLastAddedFragment_MembersInjector.injectViewModel(instance, lastAddedViewModel());
      CatalogsLastAddedFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
      CatalogFragment_MembersInjector.injectViewModel(instance, catalogsViewModel());
      CatalogFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private CatalogDetailFragment injectCatalogDetailFragment(CatalogDetailFragment instance) {
      CatalogDetailFragment_MembersInjector.injectViewModel(instance, catalogDetailViewModel());
      CatalogDetailFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      FavoritesFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      FavoritesFragment_MembersInjector.injectFavoritesViewModel(instance, favoritesViewModel());
      return instance;
    }

    private ShoppingListFragment injectShoppingListFragment(ShoppingListFragment instance) {
      ShoppingListFragment_MembersInjector.injectViewModel(instance, shoppingListViewModel());
      return instance;
    }

    private ShoppingListAddFragment injectShoppingListAddFragment(ShoppingListAddFragment instance) {
      ShoppingListAddFragment_MembersInjector.injectViewModel(instance, shoppingListViewModel());
      return instance;
    }

    private ReminderListFragment injectReminderListFragment(ReminderListFragment instance) {
      ReminderListFragment_MembersInjector.injectViewModel(instance, reminderViewModel());
      ReminderListFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private AddReminderFragment injectAddReminderFragment(AddReminderFragment instance) {
      AddReminderFragment_MembersInjector.injectViewModel(instance, reminderViewModel());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectViewModel(instance, settingsViewModel());
      SettingsFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectViewModel(instance, splashViewModel());
      return instance;
    }

    private ReminderAlarmReceiver injectReminderAlarmReceiver(ReminderAlarmReceiver instance) {
      // The receiver gets only the shared database, not a view model.
      ReminderAlarmReceiver_MembersInjector.injectDb(instance, provideDBProvider.get());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModel(instance, accountViewModel());
      return instance;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      FilterFragment_MembersInjector.injectViewModel(instance, filterViewModel());
      FilterFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      // The messaging service gets the same shared database instance that the view models use.
      MyFirebaseMessagingService_MembersInjector.injectDb(instance, provideDBProvider.get());
      return instance;
    }

    /**
     * One Provider class that dispatches on an id, in place of a class per binding. Every instance
     * is wrapped in DoubleCheck, so get() runs at most once per id per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.jalrolin.kampanya.network.Api 
          // This one call builds the whole network chain: Gson, interceptors, OkHttpClient,
          // Retrofit and IService. A failure in any of them surfaces when Api is first requested.
          return (T) NetworkModule_ProvideAPIFactory.provideAPI(appComponentImpl.networkModule, appComponentImpl.iService(), NetworkModule_ProvideCallerFactory.provideCaller(appComponentImpl.networkModule), appComponentImpl.provideSharedPreferencesProvider.get());

          case 1: // com.google.gson.Gson 
          return (T) AppModule_ProvideGsonFactory.provideGson(appComponentImpl.appModule);

          case 2: // android.content.SharedPreferences 
          return (T) AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponentImpl.appModule, appComponentImpl.context);

          case 3: // com.jalrolin.kampanya.db.AktualDB 
          return (T) AppModule_ProvideDBFactory.provideDB(appComponentImpl.appModule, appComponentImpl.context);

          case 4: // com.jalrolin.kampanya.ui.MainViewModel 
          // Requesting MainViewModel first forces Api, preferences and the database to be created
          // if they do not exist yet.
          return (T) new MainViewModel(appComponentImpl.provideAPIProvider.get(), appComponentImpl.application, appComponentImpl.provideSharedPreferencesProvider.get(), appComponentImpl.provideDBProvider.get());

          // Only ids 0 to 4 are valid. Any other id means initialize and this switch no longer
          // agree.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
