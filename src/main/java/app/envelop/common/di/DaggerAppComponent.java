/*
 * Builds and hands out the app's object graph: the Builder collects four modules, the constructor
 * runs initialize to chain providers from platform objects (context, preferences, database,
 * Blockstack session) up to services and view models, and the inject methods push finished objects
 * into App, UploadBackgroundService and, through a per-activity child component, activities and
 * views. Providers wrapped by provider() cache their first instance for the life of this
 * component. The private helper methods build fresh objects on every call, but these still reuse
 * the cached singletons underneath. Every provider field is null until initialize has run, so
 * nothing may call get() on them before the constructor returns.
 */
package app.envelop.common.di;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.envelop.App;
import app.envelop.App_MembersInjector;
import app.envelop.background.UploadBackgroundService;
import app.envelop.background.UploadBackgroundService_MembersInjector;
import app.envelop.common.FileHandler;
import app.envelop.common.FileHandler_Factory;
import app.envelop.data.BlockstackLogin;
import app.envelop.data.BlockstackLogin_Factory;
import app.envelop.data.BlockstackModule;
import app.envelop.data.BlockstackModule_BlockstackConfigFactory;
import app.envelop.data.BlockstackModule_BlockstackConnectFactory;
import app.envelop.data.BlockstackModule_BlockstackSchedulerFactory;
import app.envelop.data.BlockstackModule_BlockstackSessionFactory;
import app.envelop.data.BlockstackModule_BlockstackSessionStoreFactory;
import app.envelop.data.Database;
import app.envelop.data.DatabaseModule;
import app.envelop.data.DatabaseModule_DatabaseFactory;
import app.envelop.data.DatabaseModule_UploadRepositoryFactory;
import app.envelop.data.IndexDatabase;
import app.envelop.data.IndexDatabase_Factory;
import app.envelop.data.PreferencesModule;
import app.envelop.data.PreferencesModule_RxSharedPreferencesFactory;
import app.envelop.data.PreferencesModule_SharedPreferencesFactory;
import app.envelop.data.mappers.IndexSanitizer;
import app.envelop.data.mappers.IndexSanitizer_Factory;
import app.envelop.data.repositories.DocRepository;
import app.envelop.data.repositories.DocRepository_Factory;
import app.envelop.data.repositories.RemoteRepository;
import app.envelop.data.repositories.RemoteRepository_Factory;
import app.envelop.data.repositories.UploadRepository;
import app.envelop.data.repositories.UserRepository;
import app.envelop.data.repositories.UserRepository_Factory;
import app.envelop.data.security.Base64Encoder;
import app.envelop.data.security.Base64Encoder_Factory;
import app.envelop.data.security.EncrypterProvider;
import app.envelop.data.security.EncrypterProvider_Factory;
import app.envelop.data.security.HashGenerator_Factory;
import app.envelop.data.security.IVGenerator;
import app.envelop.data.security.IVGenerator_Factory;
import app.envelop.data.security.KeyGenerator;
import app.envelop.data.security.KeyGenerator_Factory;
import app.envelop.data.security.Pbkdf2AesEncrypter;
import app.envelop.data.security.Pbkdf2AesEncrypter_Factory;
import app.envelop.domain.DeleteDocService;
import app.envelop.domain.DeleteDocService_Factory;
import app.envelop.domain.DocBuilder;
import app.envelop.domain.DocBuilder_Factory;
import app.envelop.domain.DocIdGenerator;
import app.envelop.domain.DocIdGenerator_Factory;
import app.envelop.domain.DocLinkBuilder;
import app.envelop.domain.DocLinkBuilder_Factory;
import app.envelop.domain.GetDocService;
import app.envelop.domain.GetDocService_Factory;
import app.envelop.domain.IndexService;
import app.envelop.domain.IndexService_Factory;
import app.envelop.domain.LoginService;
import app.envelop.domain.LoginService_Factory;
import app.envelop.domain.LogoutService;
import app.envelop.domain.LogoutService_Factory;
import app.envelop.domain.PreUploadService;
import app.envelop.domain.PreUploadService_Factory;
import app.envelop.domain.UpdateDocRemotely;
import app.envelop.domain.UpdateDocRemotely_Factory;
import app.envelop.domain.UploadService;
import app.envelop.domain.UploadService_Factory;
import app.envelop.domain.UserService;
import app.envelop.domain.UserService_Factory;
import app.envelop.ui.common.DocActions;
import app.envelop.ui.common.MessageManager;
import app.envelop.ui.common.Toolbar;
import app.envelop.ui.common.loading.LoadingManager;
import app.envelop.ui.faq.FaqActivity;
import app.envelop.ui.faq.FaqActivity_MembersInjector;
import app.envelop.ui.login.LoginActivity;
import app.envelop.ui.login.LoginActivity_MembersInjector;
import app.envelop.ui.login.LoginViewModel;
import app.envelop.ui.login.LoginViewModel_Factory;
import app.envelop.ui.main.DocItemView;
import app.envelop.ui.main.DocItemView_MembersInjector;
import app.envelop.ui.main.DocMenuView;
import app.envelop.ui.main.DocMenuViewModel;
import app.envelop.ui.main.DocMenuViewModel_Factory;
import app.envelop.ui.main.DocMenuView_MembersInjector;
import app.envelop.ui.main.FormatRelativeDate;
import app.envelop.ui.main.MainActivity;
import app.envelop.ui.main.MainActivity_MembersInjector;
import app.envelop.ui.main.MainViewModel;
import app.envelop.ui.main.MainViewModel_Factory;
import app.envelop.ui.share.ShareActivity;
import app.envelop.ui.share.ShareActivity_MembersInjector;
import app.envelop.ui.share.ShareViewModel;
import app.envelop.ui.share.ShareViewModel_Factory;
import app.envelop.ui.upload.UploadActivity;
import app.envelop.ui.upload.UploadActivity_MembersInjector;
import app.envelop.ui.upload.UploadViewModel;
import app.envelop.ui.upload.UploadViewModel_Factory;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.Map;
import java.util.Objects;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

import static dagger.internal.DoubleCheck.provider;
import dagger.internal.MapProviderFactory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.blockstack.android.sdk.BlockstackConnect;
import org.blockstack.android.sdk.BlockstackSession;
import org.blockstack.android.sdk.ISessionStore;
import org.blockstack.android.sdk.model.BlockstackConfig;

/**
 * App-wide component. It holds the modules that helper methods read on each call and provider
 * fields that initialize fills once and nothing here reassigns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept so helpers and the child component can ask it for context, resources, content resolver
   * and locale. Nothing in this class caches those answers.
   */
  private final AppModule appModule;

  /**
   * Read only by uploadRepository(), which asks it for a new UploadRepository over the shared
   * Database on every call.
   */
  private final DatabaseModule databaseModule;

  /**
   * Self reference handed to each ActivityComponentImpl so the child can reach this component's
   * providers and private helpers.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Unscoped. The app mode goes to the factories of SharedPreferences, IndexDatabase and Database.
   */
  private Provider<App.Mode> appModeProvider;

  private Provider<Context> contextProvider;

  /**
   * Cached, so every repository and UpdateDocRemotely built here receives the same Gson instance.
   */
  private Provider<Gson> gsonProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  /**
   * Unscoped: each get() makes a new UserRepository, all sharing the cached RxSharedPreferences
   * and Gson. LogoutService and LoginService receive this provider.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<IndexSanitizer> indexSanitizerProvider;

  private Provider<IndexDatabase> indexDatabaseProvider;

  /**
   * Cached, so every UploadRepository, however many are built, sits on one Database.
   */
  private Provider<Database> databaseProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * Cached DocRepository shared by the helpers that call get() and by every provider-built
   * service.
   */
  private Provider<DocRepository> docRepositoryProvider;

  private Provider<BlockstackConfig> blockstackConfigProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<ISessionStore> blockstackSessionStoreProvider;

  /**
   * Cached session shared by RemoteRepository, LogoutService and BlockstackLogin. RemoteRepository
   * receives the provider itself, so when the session is resolved is up to the repository, not
   * this class.
   */
  private Provider<BlockstackSession> blockstackSessionProvider;

  private Provider<RemoteRepository> remoteRepositoryProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<FileHandler> fileHandlerProvider;

  private Provider<IndexService> indexServiceProvider;

  private Provider<Pbkdf2AesEncrypter> pbkdf2AesEncrypterProvider;

  private Provider<EncrypterProvider> encrypterProvider;

  private Provider<UpdateDocRemotely> updateDocRemotelyProvider;

  /**
   * Cached, so every UploadBackgroundService injection receives the same UploadService for the
   * life of this component.
   */
  private Provider<UploadService> uploadServiceProvider;

  private Provider<Scheduler> blockstackSchedulerProvider;

  private Provider<LogoutService> logoutServiceProvider;

  private Provider<DocIdGenerator> docIdGeneratorProvider;

  private Provider<IVGenerator> iVGeneratorProvider;

  private Provider<DocBuilder> docBuilderProvider;

  private Provider<PreUploadService> preUploadServiceProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<UploadViewModel> uploadViewModelProvider;

  private Provider<GetDocService> getDocServiceProvider;

  private Provider<DocLinkBuilder> docLinkBuilderProvider;

  private Provider<ShareViewModel> shareViewModelProvider;

  private Provider<DeleteDocService> deleteDocServiceProvider;

  private Provider<DocMenuViewModel> docMenuViewModelProvider;

  /**
   * View model class to provider map, assembled once in initialize with five entries.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached ViewModelFactory shared by every ActivityViewModelProvider created in child components.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Cached. It shares the cached session store with blockstackSessionProvider and is read only by
   * the child component's BlockstackLogin.
   */
  private Provider<BlockstackConnect> blockstackConnectProvider;

  /**
   * Stores the two modules that helpers read later, then fills every provider field. The object is
   * only returned from Builder.build after both steps finish.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      PreferencesModule preferencesModuleParam,
      BlockstackModule blockstackModuleParam,
      DatabaseModule databaseModuleParam) {
    this.databaseModule = databaseModuleParam;
    this.appModule = appModuleParam;
    initialize(appModuleParam, preferencesModuleParam, blockstackModuleParam, databaseModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new object tree: for example, one call creates three RemoteRepository
   * instances (one here, one inside UpdateDocRemotely's IndexService, one inside UpdateDocRemotely
   * itself), all sharing the cached session provider, Gson and DocRepository.
   */
  private DeleteDocService deleteDocService() {
    return new DeleteDocService(docRepositoryProvider.get(), uploadRepository(), remoteRepository(), updateDocRemotely(), fileHandler());
  }

  private DocLinkBuilder docLinkBuilder() {
    return new DocLinkBuilder(resources());
  }

  /**
   * Builds a DocMenuViewModel directly, not through the view model map. Its GetDocService and
   * DeleteDocService are new too, but they reuse the cached DocRepository.
   */
  private DocMenuViewModel docMenuViewModel() {
    return new DocMenuViewModel(getDocService(), deleteDocService(), docLinkBuilder());
  }

  /**
   * Each call yields a separate EncrypterProvider wrapping its own new Pbkdf2AesEncrypter.
   */
  private EncrypterProvider encrypterProvider() {
    return new EncrypterProvider(pbkdf2AesEncrypter());
  }

  /**
   * Both the Context and the ContentResolver come from appModule again on each call.
   */
  private FileHandler fileHandler() {
    return new FileHandler(AppModule_ContextFactory.context(appModule), contentResolver());
  }

  private GetDocService getDocService() {
    return new GetDocService(docRepositoryProvider.get(), uploadRepository());
  }

  /**
   * The IndexSanitizer, UserService and UserRepository chain is rebuilt per call; only the
   * RxSharedPreferences and Gson underneath are shared.
   */
  private IndexSanitizer indexSanitizer() {
    return new IndexSanitizer(userService());
  }

  private IndexService indexService() {
    return new IndexService(docRepositoryProvider.get(), remoteRepository(), indexSanitizer());
  }

  private Pbkdf2AesEncrypter pbkdf2AesEncrypter() {
    // KeyGenerator and Base64Encoder are constructed directly with no arguments, so each encrypter
    // gets its own pair.
    return new Pbkdf2AesEncrypter(new KeyGenerator(), new Base64Encoder());
  }

  private RemoteRepository remoteRepository() {
    // Passes the session provider rather than a session, and a Gson taken from the cache.
    return new RemoteRepository(blockstackSessionProvider, gsonProvider.get());
  }

  private Resources resources() {
    // Resources are requested from appModule, using appModule's context, every time; nothing
    // caches them.
    return AppModule_ResourcesFactory.resources(appModule, AppModule_ContextFactory.context(appModule));
  }

  private UpdateDocRemotely updateDocRemotely() {
    // Builds its own IndexService and RemoteRepository, so one UpdateDocRemotely holds two
    // RemoteRepository instances over the same session provider and Gson.
    return new UpdateDocRemotely(indexService(), remoteRepository(), encrypterProvider(), gsonProvider.get());
  }

  private UploadRepository uploadRepository() {
    // The Database is the cached one; the module decides how the repository is made from it.
    return DatabaseModule_UploadRepositoryFactory.uploadRepository(databaseModule, databaseProvider.get());
  }

  private UserRepository userRepository() {
    // Hands over the preferences provider itself, which is cached, so every UserRepository reads
    // the same RxSharedPreferences.
    return new UserRepository(rxSharedPreferencesProvider, gsonProvider.get());
  }

  private UserService userService() {
    return new UserService(userRepository());
  }

  private ContentResolver contentResolver() {
    return AppModule_ContentResolverFactory.contentResolver(appModule, AppModule_ContextFactory.context(appModule));
  }

  private App injectApp(App instance) {
    // App receives a DeleteDocService built at this moment; injecting twice gives two different
    // service objects.
    App_MembersInjector.injectDeleteDocService(instance, deleteDocService());
    return instance;
  }

  private UploadBackgroundService injectUploadBackgroundService(
      UploadBackgroundService instance) {
    // Uses the cached provider, so repeated injections all receive one UploadService.
    UploadBackgroundService_MembersInjector.injectUploadService(instance, uploadServiceProvider.get());
    return instance;
  }

  @Override
  public IndexDatabase indexDatabase() {
    // Cached; the first call builds the IndexDatabase from app mode, context, Gson and an
    // IndexSanitizer, and later calls return that instance.
    return indexDatabaseProvider.get();
  }

  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    // A null module fails here with NullPointerException. Each call makes an independent child, so
    // activity-level cached objects are never shared between two calls.
    Objects.requireNonNull(activityModule);
    return new ActivityComponentImpl(appComponent, activityModule);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(UploadBackgroundService uploadBackgroundService) {
    injectUploadBackgroundService(uploadBackgroundService);
  }

  private void initialize(final AppModule appModuleParam,
      final PreferencesModule preferencesModuleParam,
      final BlockstackModule blockstackModuleParam,
      final DatabaseModule databaseModuleParam) {
    // Order matters: each factory captures the provider fields already assigned, so moving a line
    // above the field it reads would hand a null provider to that factory.
    this.appModeProvider = AppModule_AppModeFactory.create(appModuleParam);
    this.contextProvider = AppModule_ContextFactory.create(appModuleParam);
    // provider() wraps a factory so the first get() builds the object and later calls return that
    // same instance; fields without it build anew on each get().
    this.gsonProvider = provider(AppModule_GsonFactory.create(appModuleParam));
    // Preferences need context and app mode, and RxSharedPreferences wraps the cached
    // SharedPreferences, so both stay single instances.
    this.sharedPreferencesProvider = provider(PreferencesModule_SharedPreferencesFactory.create(preferencesModuleParam, contextProvider, appModeProvider));
    this.rxSharedPreferencesProvider = provider(PreferencesModule_RxSharedPreferencesFactory.create(preferencesModuleParam, sharedPreferencesProvider));
    this.userRepositoryProvider = UserRepository_Factory.create(rxSharedPreferencesProvider, gsonProvider);
    this.userServiceProvider = UserService_Factory.create(userRepositoryProvider);
    this.indexSanitizerProvider = IndexSanitizer_Factory.create(userServiceProvider);
    // The sanitizer provider is unscoped, but the database is cached, so its factory runs only on
    // the first get().
    this.indexDatabaseProvider = provider(IndexDatabase_Factory.create(appModeProvider, contextProvider, gsonProvider, indexSanitizerProvider));
    this.databaseProvider = provider(DatabaseModule_DatabaseFactory.create(databaseModuleParam, contextProvider, appModeProvider));
    this.uploadRepositoryProvider = DatabaseModule_UploadRepositoryFactory.create(databaseModuleParam, databaseProvider);
    // Needs indexDatabaseProvider and uploadRepositoryProvider set above; cached so every consumer
    // shares one DocRepository.
    this.docRepositoryProvider = provider(DocRepository_Factory.create(indexDatabaseProvider, uploadRepositoryProvider));
    this.resourcesProvider = AppModule_ResourcesFactory.create(appModuleParam, contextProvider);
    // Unscoped: config is rebuilt from Resources whenever a session or connect object is created,
    // and both of those are cached.
    this.blockstackConfigProvider = BlockstackModule_BlockstackConfigFactory.create(blockstackModuleParam, resourcesProvider);
    this.blockstackSessionStoreProvider = provider(BlockstackModule_BlockstackSessionStoreFactory.create(blockstackModuleParam, contextProvider));
    this.blockstackSessionProvider = provider(BlockstackModule_BlockstackSessionFactory.create(blockstackModuleParam, blockstackConfigProvider, blockstackSessionStoreProvider));
    this.remoteRepositoryProvider = RemoteRepository_Factory.create(blockstackSessionProvider, gsonProvider);
    this.contentResolverProvider = AppModule_ContentResolverFactory.create(appModuleParam, contextProvider);
    this.fileHandlerProvider = FileHandler_Factory.create(contextProvider, contentResolverProvider);
    this.indexServiceProvider = IndexService_Factory.create(docRepositoryProvider, remoteRepositoryProvider, indexSanitizerProvider);
    // Unlike the pbkdf2AesEncrypter() helper, this path obtains KeyGenerator and Base64Encoder
    // through their factories.
    this.pbkdf2AesEncrypterProvider = Pbkdf2AesEncrypter_Factory.create(KeyGenerator_Factory.create(), Base64Encoder_Factory.create());
    this.encrypterProvider = EncrypterProvider_Factory.create(pbkdf2AesEncrypterProvider);
    this.updateDocRemotelyProvider = UpdateDocRemotely_Factory.create(indexServiceProvider, remoteRepositoryProvider, encrypterProvider, gsonProvider);
    // Caching here means the UploadService, with its remote, doc and upload repositories, file
    // handler, updater and encrypter, is built once.
    this.uploadServiceProvider = provider(UploadService_Factory.create(remoteRepositoryProvider, docRepositoryProvider, uploadRepositoryProvider, fileHandlerProvider, updateDocRemotelyProvider, encrypterProvider, KeyGenerator_Factory.create()));
    this.blockstackSchedulerProvider = provider(BlockstackModule_BlockstackSchedulerFactory.create(blockstackModuleParam));
    // Unscoped: each get() builds a LogoutService, but it receives the cached session, scheduler
    // and DocRepository.
    this.logoutServiceProvider = LogoutService_Factory.create(blockstackSessionProvider, blockstackSchedulerProvider, userRepositoryProvider, docRepositoryProvider, uploadRepositoryProvider);
    this.docIdGeneratorProvider = DocIdGenerator_Factory.create(HashGenerator_Factory.create(), docRepositoryProvider);
    this.iVGeneratorProvider = IVGenerator_Factory.create(Base64Encoder_Factory.create());
    // The HashGenerator factory is created separately here and for DocIdGenerator, so the two may
    // not share an instance.
    this.docBuilderProvider = DocBuilder_Factory.create(userServiceProvider, HashGenerator_Factory.create(), docIdGeneratorProvider, iVGeneratorProvider, contentResolverProvider);
    this.preUploadServiceProvider = PreUploadService_Factory.create(contextProvider, docBuilderProvider, docRepositoryProvider, uploadRepositoryProvider, fileHandlerProvider, updateDocRemotelyProvider);
    this.mainViewModelProvider = MainViewModel_Factory.create(userServiceProvider, logoutServiceProvider, indexServiceProvider, preUploadServiceProvider);
    this.uploadViewModelProvider = UploadViewModel_Factory.create(userServiceProvider, preUploadServiceProvider);
    this.getDocServiceProvider = GetDocService_Factory.create(docRepositoryProvider, uploadRepositoryProvider);
    this.docLinkBuilderProvider = DocLinkBuilder_Factory.create(resourcesProvider);
    this.shareViewModelProvider = ShareViewModel_Factory.create(getDocServiceProvider, docLinkBuilderProvider);
    this.deleteDocServiceProvider = DeleteDocService_Factory.create(docRepositoryProvider, uploadRepositoryProvider, remoteRepositoryProvider, updateDocRemotelyProvider, fileHandlerProvider);
    this.docMenuViewModelProvider = DocMenuViewModel_Factory.create(getDocServiceProvider, deleteDocServiceProvider, docLinkBuilderProvider);
    // Map of each ViewModel class to its provider, used by ViewModelFactory
    MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(5);
    // builder(5) matches the five puts below. Each requireNonNull throws NullPointerException with
    // the message "provider" if reordering above left a field unassigned.
    Objects.requireNonNull(mainViewModelProvider, "provider");
    mapBuilder.put(MainViewModel.class, mainViewModelProvider);
    // LoginViewModel has no dependencies and no provider field, so its factory is created inline.
    LoginViewModel_Factory loginViewModelFactory = LoginViewModel_Factory.create();
    Objects.requireNonNull(loginViewModelFactory, "provider");
    mapBuilder.put(LoginViewModel.class, loginViewModelFactory);
    Objects.requireNonNull(uploadViewModelProvider, "provider");
    mapBuilder.put(UploadViewModel.class, uploadViewModelProvider);
    Objects.requireNonNull(shareViewModelProvider, "provider");
    mapBuilder.put(ShareViewModel.class, shareViewModelProvider);
    Objects.requireNonNull(docMenuViewModelProvider, "provider");
    mapBuilder.put(DocMenuViewModel.class, docMenuViewModelProvider);
    // The map is built once, but its entries are unscoped providers, so each view model requested
    // through it is a new instance.
    this.mapOfClassOfAndProviderOfViewModelProvider = mapBuilder.build();
    // Cached so all activities share one ViewModelFactory over the same map.
    this.viewModelFactoryProvider = provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Nothing in initialize reads this, but the child component does; it is set before the
    // constructor returns, so plus always sees it.
    this.blockstackConnectProvider = provider(BlockstackModule_BlockstackConnectFactory.create(blockstackModuleParam, blockstackConfigProvider, blockstackSessionStoreProvider));
  }

  public static final class Builder {
    /**
     * All four stay null until a setter runs.
     */
    private AppModule appModule;

    private PreferencesModule preferencesModule;

    private BlockstackModule blockstackModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected immediately, so build() sees null only for modules that were never set.
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Objects.requireNonNull(preferencesModule);
      return this;
    }

    public Builder blockstackModule(BlockstackModule blockstackModule) {
      this.blockstackModule = Objects.requireNonNull(blockstackModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Objects.requireNonNull(databaseModule);
      return this;
    }

    /**
     * AppModule has no default and must be supplied; the other three fall back to new no-argument
     * modules. For example, builder().appModule(m).build() yields a component with default
     * Preferences, Blockstack and Database modules.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (blockstackModule == null) {
        this.blockstackModule = new BlockstackModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerAppComponent(appModule, preferencesModule, blockstackModule, databaseModule);
    }
  }

  /**
   * Child component for one ActivityModule. Its cached ActivityViewModelProvider and LoginService
   * live as long as this object; everything else comes from the parent's providers and helpers.
   */
  public static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    /**
     * Parent whose cached providers and private helpers this child reads.
     */
    private final DaggerAppComponent appComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    private Provider<FragmentActivity> fragmentActivityProvider;

    /**
     * Cached per child, so viewModelProvider() returns the same object for this activity.
     */
    private Provider<ActivityViewModelProvider> activityViewModelProvider;

    private Provider<Activity> activityProvider;

    private Provider<LoginService> loginServiceProvider;

    private Provider<BlockstackLogin> blockstackLoginProvider;

    private ActivityComponentImpl(DaggerAppComponent appComponent,
        ActivityModule activityModuleParam) {
      this.appComponent = appComponent;
      this.activityModule = activityModuleParam;
      // Both fields above are assigned before initialize, which reads the parent's provider
      // fields.
      initialize(activityModuleParam);
    }

    private MessageManager messageManager() {
      // New per call; the Activity comes from this child's module and the Resources from the
      // parent.
      return new MessageManager(ActivityModule_ActivityFactory.activity(activityModule), appComponent.resources());
    }

    private DocActions docActions() {
      // Builds its own MessageManager, separate from any MessageManager injected alongside it.
      return new DocActions(ActivityModule_ActivityFactory.activity(activityModule), messageManager());
    }

    private FormatRelativeDate formatRelativeDate() {
      // The locale is read from the parent's AppModule on each call.
      return new FormatRelativeDate(appComponent.resources(), AppModule_LocaleFactory.locale(appComponent.appModule));
    }

    private LoadingManager loadingManager() {
      return new LoadingManager(ActivityModule_ActivityFactory.activity(activityModule));
    }

    private DocItemView injectDocItemView(DocItemView instance) {
      DocItemView_MembersInjector.injectGetDate(instance, formatRelativeDate());
      return instance;
    }

    private DocMenuView injectDocMenuView(DocMenuView instance) {
      // Injects four members. The view model is built directly by the parent, and the message
      // manager given here is a different instance from the one inside the injected DocActions.
      DocMenuView_MembersInjector.injectViewModel(instance, appComponent.docMenuViewModel());
      DocMenuView_MembersInjector.injectMessageManager(instance, messageManager());
      DocMenuView_MembersInjector.injectLoadingManager(instance, loadingManager());
      DocMenuView_MembersInjector.injectDocActions(instance, docActions());
      return instance;
    }

    private FaqActivity injectFaqActivity(FaqActivity instance) {
      FaqActivity_MembersInjector.injectMessageManager(instance, messageManager());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Cached per child: injecting two LoginActivity objects through the same child gives both
      // the same LoginService.
      LoginActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
      LoginActivity_MembersInjector.injectLoadingManager(instance, loadingManager());
      LoginActivity_MembersInjector.injectMessageManager(instance, messageManager());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMessageManager(instance, messageManager());
      return instance;
    }

    private ShareActivity injectShareActivity(ShareActivity instance) {
      ShareActivity_MembersInjector.injectDocActions(instance, docActions());
      return instance;
    }

    private UploadActivity injectUploadActivity(UploadActivity instance) {
      UploadActivity_MembersInjector.injectLoadingManager(instance, loadingManager());
      UploadActivity_MembersInjector.injectMessageManager(instance, messageManager());
      return instance;
    }

    @Override
    public ActivityViewModelProvider viewModelProvider() {
      // Built on first call from this activity and the parent's shared ViewModelFactory.
      return activityViewModelProvider.get();
    }

    @Override
    public void inject(DocItemView docItemView) {
      injectDocItemView(docItemView);
    }

    @Override
    public void inject(DocMenuView docMenuView) {
      injectDocMenuView(docMenuView);
    }

    @Override
    public void inject(FaqActivity faqActivity) {
      injectFaqActivity(faqActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(ShareActivity shareActivity) {
      injectShareActivity(shareActivity);
    }

    @Override
    public void inject(UploadActivity uploadActivity) {
      injectUploadActivity(uploadActivity);
    }

    @Override
    public void inject(Toolbar toolbar) {
    }

    private void initialize(final ActivityModule activityModuleParam) {
      // Each provider here must be assigned before the line that reads it: fragment activity
      // before the view model provider, activity before BlockstackLogin, BlockstackLogin before
      // LoginService.
      this.fragmentActivityProvider = ActivityModule_FragmentActivityFactory.create(activityModuleParam);
      this.activityViewModelProvider = provider(ActivityViewModelProvider_Factory.create(fragmentActivityProvider, appComponent.viewModelFactoryProvider));
      this.activityProvider = ActivityModule_ActivityFactory.create(activityModuleParam);
      // Combines the parent's cached session and connect objects with this child's Activity;
      // unscoped, so each get() builds a new BlockstackLogin.
      this.blockstackLoginProvider = BlockstackLogin_Factory.create(appComponent.blockstackSessionProvider, appComponent.blockstackConnectProvider, activityProvider);
      // Cached within this child and built from BlockstackLogin plus the parent's UserRepository
      // provider.
      this.loginServiceProvider = provider(LoginService_Factory.create(blockstackLoginProvider, appComponent.userRepositoryProvider));
    }
  }
}
