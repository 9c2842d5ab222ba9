/*
 * Wires the app's object graph as four nested dependency-injection scopes: application,
 * activity-retained, activity, and a view-model scope built per SavedStateHandle. Each inner
 * component keeps references to its outer ones and reads their public Provider fields, so an inner
 * binding can reach any application singleton but not the reverse. Application singletons are
 * memoized through DoubleCheck providers assigned in initialize, while most repositories, mappers,
 * use cases and event factories are built fresh by plain methods on every call. View models are
 * created on demand by an id-switched provider and handed to Hilt through a class-name keyed map.
 * Every builder checks that its required inputs were supplied before it builds.
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import account.menu.AccountMenuRepository;
import account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import app.ads.AdsManager;
import app.audio.AudioPlayer;
import app.drarifen.DrariFenFlows;
import app.drarifen.ContestBlockMapper;
import app.drarifen.FeaturedContestBlockMapper;
import app.drarifen.GenresBlockMapper;
import app.drarifen.DrateNiaMapper;
import app.drarifen.PageFlowProvider;
import app.drarifen.PodcastBlockLoader;
import app.drarifen.PodcastEpisodesFlowMapper;
import app.drarifen.DalvaLixBlockFlow;
import app.drarifen.SinglePlaylistMapper;
import app.drarifen.StationPageGenerator;
import welletix.WelleTixStationViewModel_HiltModules_KeyModule_ProvideFactory;
import changeregion.ChangeRegionViewModel_HiltModules_KeyModule_ProvideFactory;
import app.config.ConfigDataStore;
import app.config.UserDataStore;
import app.contest.ContestRepository;
import app.contests.ContestsUseCase;
import app.audio.controller.AudioPlayerController;
import cta.CtaHandler;
import device.info.DeviceInfo;
import app.discover.DiscoverHeaders;
import discover.DiscoverViewModel_HiltModules_KeyModule_ProvideFactory;
import episode.PodcastEpisodeProvider;
import app.genre.repository.GenreRepository;
import genres.GenresFlow;
import genreselection.GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import app.highlights.AudioHighlightRepository;
import app.highlights.DrariFenProvider;
import app.highlights.HighlightsManager;
import highlightsplaylist.HighlightsPlaylistViewModel_HiltModules_KeyModule_ProvideFactory;
import app.home.ui.HomePageFlows;
import home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import introduction.IntroductionViewModel_HiltModules_KeyModule_ProvideFactory;
import data.locations.LocationRepository;
import main.MainRepository;
import main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import mediaplayer.MediaPlayerService;
import mediaplayer.LivePlayerNowPlayingViewModel_HiltModules_KeyModule_ProvideFactory;
import mediaplayer.MediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import mediaplayer.PlaybackController;
import app.navigation.NavRouter;
import navigation.NavigationViewModel_HiltModules_KeyModule_ProvideFactory;
import network.NetworkModule;
import onboarding.OnboardingRepository;
import onboarding.OnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import quavelin.QuavelinViewModel_HiltModules_KeyModule_ProvideFactory;
import app.playlist.PlaylistHeaderUseCase;
import app.playlist.PlaylistRepository;
import playlistdetails.PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.podcast.PlaybackPositionSource;
import app.podcast.PodcastRepository;
import podcast.PodcastsFeed;
import podcast.PodcastsViewModel_HiltModules_KeyModule_ProvideFactory;
import podcastdetails.PodcastDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import podcastgenre.PodcastGenreViewModel_HiltModules_KeyModule_ProvideFactory;
import app.podcast.ui.PodcastListUseCase;
import app.nowplaying.NowPlayingRepository;
import app.nowplaying.RadioRepository;
import radio.RadioViewModel_HiltModules_KeyModule_ProvideFactory;
import regionselection.RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import schedule.ScheduleRepository;
import schedule.ScheduleViewModel_HiltModules_KeyModule_ProvideFactory;
import crypto.CryptoManager;
import showdetails.RadioShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.shows.ShowsFeed;
import shows.ShowsViewModel_HiltModules_KeyModule_ProvideFactory;
import stationdetails.RadioStationDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import stationgenre.RadioStationGenreViewModel_HiltModules_KeyModule_ProvideFactory;
import stationselection.StationSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import follow.FollowStore;
import analytics2.AdobeTracker;
import webviewhtml.WebViewHtmlViewModel_HiltModules_KeyModule_ProvideFactory;
import webviewurl.WebViewUrlViewModel_HiltModules_KeyModule_ProvideFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import com.prilano.seekr.analytics.AnalyticsDataStore;
import com.prilano.seekr.analytics.SeekrAnalyticsManager;
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory;
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory;
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory;
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory;
import com.prilano.seekr.analytics.factory.ContestWebEventFactory;
import com.prilano.seekr.analytics.factory.LaunchAnalyticsEventFactory;
import com.prilano.seekr.analytics.factory.PageLoadEventFactory;
import com.prilano.seekr.analytics.factory.TextStationCTAEventFactory;
import com.prilano.seekr.analytics.factory.UserAnalyticsEventFactory;
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase;
import com.prilano.seekr.analytics.factory.common.PathFactory;
import com.prilano.seekr.api.content.DefaultApi;
import com.prilano.seekr.app.App;
import com.prilano.seekr.common.navigation.NavigationViewModel;
import com.prilano.seekr.main.MainActivity;
import com.prilano.seekr.main.MainViewModel;
import com.prilano.seekr.module.account.AccountViewModel;
import com.prilano.seekr.module.account.welletix.WelleTixStationViewModel;
import com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel;
import com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel;
import com.prilano.seekr.module.account.webview.webviewurl.WebViewUrlViewModel;
import com.prilano.seekr.module.ads.FullAdsViewModel;
import com.prilano.seekr.module.ads.FullAdsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prilano.seekr.module.components.shows.ShowsViewModel;
import com.prilano.seekr.module.components.shows.schedule.ScheduleViewModel;
import com.prilano.seekr.module.discover.DiscoverViewModel;
import com.prilano.seekr.module.home.HomeViewModel;
import com.prilano.seekr.module.mediaplayer.LivePlayerNowPlayingViewModel;
import com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel;
import com.prilano.seekr.module.onboarding.OnboardingViewModel;
import com.prilano.seekr.module.onboarding.genreselection.GenreSelectionViewModel;
import com.prilano.seekr.module.onboarding.introduction.IntroductionViewModel;
import com.prilano.seekr.module.onboarding.quavelin.QuavelinViewModel;
import com.prilano.seekr.module.onboarding.regionselection.RegionSelectionViewModel;
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionViewModel;
import com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel;
import com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel;
import com.prilano.seekr.module.podcasts.PodcastsViewModel;
import com.prilano.seekr.module.podcasts.details.PodcastDetailsViewModel;
import com.prilano.seekr.module.podcasts.genre.PodcastGenreViewModel;
import com.prilano.seekr.module.radio.RadioViewModel;
import com.prilano.seekr.module.radio.details.RadioStationDetailsViewModel;
import com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel;
import com.prilano.seekr.module.shows.details.RadioShowDetailsViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import app.di.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import app.di.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.Set;

/**
 * Serves as the container for the static builder() entry point and for the nested component and
 * builder classes below; the component graph lives entirely in those nested classes.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a new, empty builder on each call; the caller must pass an ApplicationContextModule
   * before build, or build throws.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Collects the single input the application component needs. The module field stays null until
   * applicationContextModule is called, and build rejects that state.
   */
  public static final class ApplicationComponentBuilder {
    public ApplicationContextModule applicationContextModule;

    public ApplicationComponentBuilder() {
    }

    /**
     * Stores the module and returns this builder for chaining; a null argument throws
     * NullPointerException from Preconditions.checkNotNull instead of being stored, so a null can
     * never reach the component.
     */
    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if no module was set. Otherwise it constructs a new component
     * whose constructor runs initialize, so every singleton provider field is assigned before the
     * component is returned. Calling build twice gives two independent components, each with its
     * own set of singletons.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationContextModule);
    }
  }

  /**
   * Application-scoped component: owns the Provider fields for process-wide singletons and a group
   * of unscoped factory methods that create new objects on every call. The retained and view-model
   * components read these public fields directly, so renaming or removing one breaks them.
   */
  public static final class ApplicationComponentImpl extends ApplicationComponent {
    /**
     * Each Provider field below is a DoubleCheck wrapper around an ApplicationProvider. It stays
     * null until initialize runs; after that, its first get builds the object and every later get
     * returns that same instance.
     */
    public Provider<NavRouter> navRouterProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<DefaultApi> defaultApiProvider;

    public Provider<ConfigDataStore> configDataStoreProvider;

    public Provider<AnalyticsDataStore> analyticsDataStoreProvider;

    public Provider<AdobeTracker> analyticsTrackerProvider;

    public Provider<AdsManager> adsManagerProvider;

    public Provider<CryptoManager> cryptoManagerProvider;

    public Provider<SeekrAnalyticsManager> seekrAnalyticsManagerProvider;

    public Provider<UserDataStore> userDataStoreProvider;

    public Provider<FollowStore> followStoreProvider;

    public Provider<com.prilano.seekr.api.live.DefaultApi> liveApiProvider;

    public Provider<PlaybackPositionSource> playbackPositionSourceProvider;

    public Provider<PodcastRepository> podcastRepositoryProvider;

    public Provider<AudioPlayerController> audioPlayerControllerProvider;

    public Provider<AudioPlayer> audioPlayerProvider;

    public Provider<HighlightsManager> highlightsManagerProvider;

    public Provider<MediaPlayerService> audioCoordinatorProvider;

    public Provider<CtaHandler> ctaHandlerProvider;

    public Provider<OnboardingRepository> onboardingRepositoryProvider;

    /**
     * Self-reference handed to every provider and child builder, so all of them call back into
     * this one component instance.
     */
    public final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Source of the application Context and Application used by many bindings; it is assigned in
     * the constructor before initialize, so providers can read it whenever they are first asked.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Stores the module first and then calls initialize. Providers are only created here, not
     * invoked, so no singleton is built during construction; each is built the first time
     * something calls its get.
     */
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Unscoped: each call makes a new event factory, but all of them share the single
     * AnalyticsDataStore singleton. The live-stream stop and on-demand factories below follow the
     * same pattern.
     */
    public final AudioAnalyticsEventFactory audioAnalyticsEventFactory() {
      return new AudioAnalyticsEventFactory(analyticsDataStoreProvider.get());
    }

    public final AudioLiveStreamStopEventFactory audioLiveStreamStopEventFactory() {
      return new AudioLiveStreamStopEventFactory(analyticsDataStoreProvider.get());
    }

    public final AudioOnDemandEventFactory audioOnDemandEventFactory() {
      return new AudioOnDemandEventFactory(analyticsDataStoreProvider.get());
    }

    /**
     * Built anew on each call from the application Context; ApplicationProvider uses it when the
     * analytics manager singleton is first created, so that manager keeps the one it got.
     */
    public final DeviceInfo deviceInfo() {
      return new DeviceInfo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds a new GenreRepository per call from the shared content API and follow store.
     * radioRepository calls this too, so each RadioRepository it builds gets its own
     * GenreRepository.
     */
    public final GenreRepository genreRepository() {
      return new GenreRepository(defaultApiProvider.get(), followStoreProvider.get());
    }

    /**
     * Unscoped; the HighlightsManager singleton and several view-model bindings each call this and
     * so each receive a separate AudioHighlightRepository, all backed by the same API and user
     * data store singletons.
     */
    public final AudioHighlightRepository audioHighlightRepository() {
      return new AudioHighlightRepository(defaultApiProvider.get(), userDataStoreProvider.get());
    }

    /**
     * Wraps every ApplicationProvider in DoubleCheck.provider, which keeps the first result and
     * uses double-checked locking so concurrent first calls still build one instance. Each id
     * passed here must match a case label in ApplicationProvider.get; an id with no case throws
     * AssertionError when that provider is first used. Assignment order does not matter, because a
     * provider reads the other fields only inside get, which runs after initialize has finished.
     */
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.navRouterProvider = DoubleCheck.provider(new ApplicationProvider<NavRouter>(applicationComponentImpl, 0));
      // Id 2 is the HTTP client that the id 1 case passes into the content API, so the API and any
      // other reader of this field share one client.
      this.okHttpClientProvider = DoubleCheck.provider(new ApplicationProvider<OkHttpClient>(applicationComponentImpl, 2));
      this.defaultApiProvider = DoubleCheck.provider(new ApplicationProvider<DefaultApi>(applicationComponentImpl, 1));
      this.configDataStoreProvider = DoubleCheck.provider(new ApplicationProvider<ConfigDataStore>(applicationComponentImpl, 3));
      this.analyticsDataStoreProvider = DoubleCheck.provider(new ApplicationProvider<AnalyticsDataStore>(applicationComponentImpl, 4));
      this.analyticsTrackerProvider = DoubleCheck.provider(new ApplicationProvider<AdobeTracker>(applicationComponentImpl, 6));
      this.adsManagerProvider = DoubleCheck.provider(new ApplicationProvider<AdsManager>(applicationComponentImpl, 7));
      this.cryptoManagerProvider = DoubleCheck.provider(new ApplicationProvider<CryptoManager>(applicationComponentImpl, 8));
      // The id 5 case pulls in ids 4, 6, 7 and 8 plus a new DeviceInfo the first time it is read,
      // so those singletons are created as a side effect of the first analytics use if nothing
      // built them earlier.
      this.seekrAnalyticsManagerProvider = DoubleCheck.provider(new ApplicationProvider<SeekrAnalyticsManager>(applicationComponentImpl, 5));
      this.userDataStoreProvider = DoubleCheck.provider(new ApplicationProvider<UserDataStore>(applicationComponentImpl, 9));
      this.followStoreProvider = DoubleCheck.provider(new ApplicationProvider<FollowStore>(applicationComponentImpl, 10));
      this.liveApiProvider = DoubleCheck.provider(new ApplicationProvider<com.prilano.seekr.api.live.DefaultApi>(applicationComponentImpl, 11));
      this.playbackPositionSourceProvider = DoubleCheck.provider(new ApplicationProvider<PlaybackPositionSource>(applicationComponentImpl, 13));
      this.podcastRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<PodcastRepository>(applicationComponentImpl, 12));
      this.audioPlayerControllerProvider = DoubleCheck.provider(new ApplicationProvider<AudioPlayerController>(applicationComponentImpl, 15));
      this.audioPlayerProvider = DoubleCheck.provider(new ApplicationProvider<AudioPlayer>(applicationComponentImpl, 16));
      this.highlightsManagerProvider = DoubleCheck.provider(new ApplicationProvider<HighlightsManager>(applicationComponentImpl, 17));
      // Id 14 has the widest dependency set: its first get also builds any of ids 12 to 17 not yet
      // created (id 12 in turn needs id 13), plus a new RadioRepository and NowPlayingRepository
      // that only this service holds.
      this.audioCoordinatorProvider = DoubleCheck.provider(new ApplicationProvider<MediaPlayerService>(applicationComponentImpl, 14));
      this.ctaHandlerProvider = DoubleCheck.provider(new ApplicationProvider<CtaHandler>(applicationComponentImpl, 18));
      this.onboardingRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<OnboardingRepository>(applicationComponentImpl, 19));
    }

    /**
     * New repository per call over the live API singleton; nothing caches it, so each caller holds
     * its own instance.
     */
    public final NowPlayingRepository nowPlayingRepository() {
      return new NowPlayingRepository(liveApiProvider.get());
    }

    /**
     * Composes a new RadioRepository from singletons plus a fresh GenreRepository and
     * NowPlayingRepository. Because it is unscoped, the media player service (id 14) and the
     * onboarding repository (id 19) each receive a different RadioRepository.
     */
    public final RadioRepository radioRepository() {
      return new RadioRepository(defaultApiProvider.get(), genreRepository(), followStoreProvider.get(), nowPlayingRepository(), userDataStoreProvider.get());
    }

    @Override
    public void injectApp(App app) {
    }

    /**
     * Starts the next scope down: each call returns a new builder bound to this application
     * component, and that builder needs a SavedStateHandleHolder before build.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(applicationComponentImpl);
    }

    /**
     * One Provider class serves every application binding, with the binding chosen by an int id
     * rather than by a class per binding. It reads sibling providers through the component
     * reference at get time, so the component must have finished initialize before any get is
     * made.
     */
    public static final class ApplicationProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      /**
       * Picks the case in get; set once at construction and never changed.
       */
      public final int id;

      public ApplicationProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      // Builds the application-wide binding selected by id.
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, get with id 1 first asks okHttpClientProvider, whose id 2 case builds the
        // client from the application Context, and then passes that client to
        // NetworkModule.INSTANCE.provideDefaultApi. The unchecked cast to T is erased at runtime,
        // so a result of the wrong type would surface as a ClassCastException where the caller
        // uses it, not here.
        switch (id) {
          case 0:
          return (T) new NavRouter();

          case 1:
          // Goes through the memoized client provider, so the content API and any other reader of
          // okHttpClientProvider share one OkHttpClient.
          return (T) NetworkModule.INSTANCE.provideDefaultApi(applicationComponentImpl.okHttpClientProvider.get());

          case 2:
          return (T) NetworkModule.INSTANCE.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 3:
          return (T) new ConfigDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 4:
          return (T) new AnalyticsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 5:
          // Every dependency here comes from a memoized provider except DeviceInfo, which
          // deviceInfo() builds anew; the manager keeps that one DeviceInfo for its life since
          // this case runs once under DoubleCheck.
          return (T) new SeekrAnalyticsManager(applicationComponentImpl.analyticsTrackerProvider.get(), applicationComponentImpl.analyticsDataStoreProvider.get(),
              applicationComponentImpl.adsManagerProvider.get(), applicationComponentImpl.deviceInfo(), applicationComponentImpl.cryptoManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 6:
          return (T) AudioModule.INSTANCE.providePlaybackQueue();

          case 7:
          return (T) AudioModule.INSTANCE.provideNotificationHelper();

          case 8:
          return (T) new CryptoManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 9:
          return (T) new UserDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 10:
          return (T) new FollowStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 11:
          return (T) NetworkModule.INSTANCE.provideLiveApi(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 12:
          // Reads three memoized providers, so building the podcast repository may also build the
          // content API, the HTTP client, the id 13 source and the follow store if this is their
          // first use.
          return (T) new PodcastRepository(applicationComponentImpl.defaultApiProvider.get(), applicationComponentImpl.playbackPositionSourceProvider.get(), applicationComponentImpl.followStoreProvider.get());

          case 13:
          return (T) AudioModule.INSTANCE.providePodcastDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 14:
          // Java evaluates this argument list left to right, so missing singletons are created in
          // that order. The three audio event factories passed here are new objects, each wrapping
          // the shared analytics data store.
          return (T) AudioModule.INSTANCE.provideMediaPlayerService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.audioPlayerControllerProvider.get(),
              applicationComponentImpl.audioPlayerProvider.get(), applicationComponentImpl.radioRepository(), applicationComponentImpl.podcastRepositoryProvider.get(),
              applicationComponentImpl.nowPlayingRepository(), applicationComponentImpl.seekrAnalyticsManagerProvider.get(), applicationComponentImpl.audioAnalyticsEventFactory(),
              applicationComponentImpl.audioLiveStreamStopEventFactory(), applicationComponentImpl.audioOnDemandEventFactory(), applicationComponentImpl.highlightsManagerProvider.get(),
              applicationComponentImpl.userDataStoreProvider.get());

          case 15:
          return (T) AudioModule.INSTANCE.provideAudioController();

          case 16:
          return (T) AudioModule.INSTANCE.provideAudioStateHolder();

          case 17:
          // Gets its own unscoped AudioHighlightRepository; since this case runs only once under
          // DoubleCheck, the manager keeps that single repository for its life.
          return (T) new HighlightsManager(applicationComponentImpl.audioHighlightRepository());

          case 18:
          return (T) new CtaHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 19:
          // Receives a new RadioRepository at its first build; later readers of
          // onboardingRepositoryProvider share this memoized repository and the RadioRepository
          // inside it.
          return (T) new OnboardingRepository(applicationComponentImpl.defaultApiProvider.get(), applicationComponentImpl.followStoreProvider.get(), applicationComponentImpl.radioRepository(),
              applicationComponentImpl.userDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          // Reached only if a provider was created with an id that has no case; the id is carried
          // in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component: sits between the application and activity scopes and owns only
   * the retained lifecycle binding. It keeps the application component so the activity and
   * view-model components built beneath it can reach application singletons.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      initialize(savedStateHandleHolderParam);
    }

    /**
     * Each call makes a new activity builder tied to this retained component and the shared
     * application component, so one retained component can back several activity components.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Returns the object held by the DoubleCheck provider set in initialize; the constructor runs
     * initialize before returning, so the field is never null when this is called.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Id 0 is the only binding in this scope; wrapping it in DoubleCheck keeps the first lifecycle
     * object for the whole life of this retained component.
     */
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Id-switched provider for the retained scope; only id 0 is defined, and any other id throws
     * AssertionError on get.
     */
    public static final class ActivityRetainedProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final int id;

      public ActivityRetainedProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Delegates to Hilt's lifecycle module; the DoubleCheck wrapper in initialize is what
        // keeps the first result for this component.
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * View-model component: one is built per SavedStateHandle and ViewModelLifecycle pair, and it
   * supplies the view models plus the unscoped repositories, mappers and use cases they need.
   * Application singletons come through applicationComponentImpl; everything built by this class's
   * own methods is new on every call.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponent {
    /**
     * These Provider fields hold plain ViewModelProvider instances with no DoubleCheck, so each
     * get constructs a new view model; getHiltViewModelMap hands them out by class name.
     */
    public Provider<RadioViewModel> radioProvider;

    public Provider<RegionSelectionViewModel> regionSelectionProvider;

    public Provider<ScheduleViewModel> scheduleProvider;

    public Provider<ShowsViewModel> showsProvider;

    public Provider<StationSelectionViewModel> stationSelectionProvider;

    public Provider<WebViewHtmlViewModel> webViewHtmlProvider;

    public Provider<WebViewUrlViewModel> webViewUrlProvider;

    public Provider<AccountViewModel> accountProvider;

    public Provider<WelleTixStationViewModel> welleTixStationProvider;

    public Provider<ChangeRegionViewModel> changeRegionProvider;

    public Provider<DiscoverViewModel> discoverProvider;

    public Provider<FullAdsViewModel> fullAdsProvider;

    public Provider<GenreSelectionViewModel> genreSelectionProvider;

    public Provider<HighlightsPlaylistViewModel> highlightsPlaylistProvider;

    public Provider<HomeViewModel> homeProvider;

    public Provider<IntroductionViewModel> introductionProvider;

    public Provider<LivePlayerNowPlayingViewModel> livePlayerNowPlayingProvider;

    public Provider<MainViewModel> mainProvider;

    public Provider<MediaPlayerViewModel> mediaPlayerProvider;

    public Provider<NavigationViewModel> navigationProvider;

    public Provider<OnboardingViewModel> onboardingProvider;

    public Provider<QuavelinViewModel> quavelinProvider;

    public Provider<PlaylistDetailsViewModel> playlistDetailsProvider;

    public Provider<PodcastDetailsViewModel> podcastDetailsProvider;

    public Provider<PodcastGenreViewModel> podcastGenreProvider;

    public Provider<PodcastsViewModel> podcastsProvider;

    public Provider<RadioShowDetailsViewModel> radioShowDetailsProvider;

    public Provider<RadioStationDetailsViewModel> radioStationDetailsProvider;

    public Provider<RadioStationGenreViewModel> radioStationGenreProvider;

    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The handle given to this component's builder; every view model here that takes a
     * SavedStateHandle receives this same object.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Stores the parents and the handle before initialize so the providers created there can reach
     * them through viewModelComponentImpl.
     */
    public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Private copies of the application component's unscoped helpers, built the same way over the
     * same singletons; the view-model cases call these versions.
     */
    private GenreRepository genreRepository() {
      return new GenreRepository(applicationComponentImpl.defaultApiProvider.get(), applicationComponentImpl.followStoreProvider.get());
    }

    private NowPlayingRepository nowPlayingRepository() {
      return new NowPlayingRepository(applicationComponentImpl.liveApiProvider.get());
    }

    /**
     * Each call assembles a new RadioRepository with its own GenreRepository and
     * NowPlayingRepository, so two view models that each call this hold separate repositories.
     */
    private RadioRepository radioRepository() {
      return new RadioRepository(applicationComponentImpl.defaultApiProvider.get(), genreRepository(), applicationComponentImpl.followStoreProvider.get(), nowPlayingRepository(), applicationComponentImpl.userDataStoreProvider.get());
    }

    /**
     * New menu repository per call over the content API singleton; several view models below each
     * take their own.
     */
    public final AccountMenuRepository accountMenuRepository() {
      return new AccountMenuRepository(applicationComponentImpl.defaultApiProvider.get());
    }

    public final ContestLiveStreamEventFactory contestLiveStreamEventFactory() {
      return new ContestLiveStreamEventFactory(applicationComponentImpl.analyticsDataStoreProvider.get());
    }

    public final ContestRepository contestRepository() {
      return new ContestRepository(applicationComponentImpl.userDataStoreProvider.get(), applicationComponentImpl.defaultApiProvider.get(), applicationComponentImpl.followStoreProvider.get());
    }

    public final ContestWebEventFactory contestWebEventFactory() {
      return new ContestWebEventFactory(applicationComponentImpl.analyticsDataStoreProvider.get());
    }

    /**
     * Builds a new chain on each call: a ContestsUseCase over a new ContestRepository, which
     * itself reads the user data, content API and follow store singletons.
     */
    public final ContestsUseCase contestsUseCase() {
      return new ContestsUseCase(contestRepository());
    }

    /**
     * Combines the playlist header and contests use cases, each built fresh with its own
     * repository, so discover headers never share repository instances.
     */
    public final DiscoverHeaders discoverHeaders() {
      return new DiscoverHeaders(playlistHeaderUseCase(), contestsUseCase());
    }

    public final GenresFlow genresFlow() {
      return new GenresFlow(genreRepository());
    }

    /**
     * Mixes one unscoped AudioHighlightRepository with the memoized MediaPlayerService, so every
     * DrariFenProvider talks to the same service but owns its repository.
     */
    public final DrariFenProvider drariFenProvider() {
      return new DrariFenProvider(applicationComponentImpl.audioHighlightRepository(), applicationComponentImpl.audioCoordinatorProvider.get());
    }

    /**
     * The deepest unscoped chain in this class: pageFlowProvider builds ten mappers and loaders,
     * and discoverHeaders adds two use cases with their repositories, all new on each call.
     */
    public final HomePageFlows homePageFlows() {
      return new HomePageFlows(pageFlowProvider(), discoverHeaders());
    }

    /**
     * Creates the 29 providers with ids 0 to 28; nothing is built here, because ViewModelProvider
     * only calls a constructor inside get. Each id must match a case in ViewModelProvider.get that
     * returns the type of the field it is stored in.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountProvider = new ViewModelProvider<AccountViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.welleTixStationProvider = new ViewModelProvider<WelleTixStationViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.changeRegionProvider = new ViewModelProvider<ChangeRegionViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.discoverProvider = new ViewModelProvider<DiscoverViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.fullAdsProvider = new ViewModelProvider<FullAdsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.genreSelectionProvider = new ViewModelProvider<GenreSelectionViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.highlightsPlaylistProvider = new ViewModelProvider<HighlightsPlaylistViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.homeProvider = new ViewModelProvider<HomeViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.introductionProvider = new ViewModelProvider<IntroductionViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.livePlayerNowPlayingProvider = new ViewModelProvider<LivePlayerNowPlayingViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.mainProvider = new ViewModelProvider<MainViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.mediaPlayerProvider = new ViewModelProvider<MediaPlayerViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.navigationProvider = new ViewModelProvider<NavigationViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.onboardingProvider = new ViewModelProvider<OnboardingViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.quavelinProvider = new ViewModelProvider<QuavelinViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.playlistDetailsProvider = new ViewModelProvider<PlaylistDetailsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.podcastDetailsProvider = new ViewModelProvider<PodcastDetailsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.podcastGenreProvider = new ViewModelProvider<PodcastGenreViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.podcastsProvider = new ViewModelProvider<PodcastsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.radioShowDetailsProvider = new ViewModelProvider<RadioShowDetailsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.radioStationDetailsProvider = new ViewModelProvider<RadioStationDetailsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.radioStationGenreProvider = new ViewModelProvider<RadioStationGenreViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      // Assignment order differs from id order; only the pairing of each id with its field
      // matters, because providers are found through their fields.
      this.radioProvider = new ViewModelProvider<RadioViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.regionSelectionProvider = new ViewModelProvider<RegionSelectionViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      this.scheduleProvider = new ViewModelProvider<ScheduleViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      this.showsProvider = new ViewModelProvider<ShowsViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.stationSelectionProvider = new ViewModelProvider<StationSelectionViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      this.webViewHtmlProvider = new ViewModelProvider<WebViewHtmlViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      this.webViewUrlProvider = new ViewModelProvider<WebViewUrlViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
    }

    /**
     * Unscoped event factory over the shared analytics data store; the contest, text-station and
     * user event factories in this class follow the same pattern.
     */
    public final LaunchAnalyticsEventFactory launchAnalyticsEventFactory() {
      return new LaunchAnalyticsEventFactory(applicationComponentImpl.analyticsDataStoreProvider.get());
    }

    /**
     * New repository per call over the content API singleton; mainRepository and
     * scheduleRepository are built the same way.
     */
    public final LocationRepository locationRepository() {
      return new LocationRepository(applicationComponentImpl.defaultApiProvider.get());
    }

    public final MainRepository mainRepository() {
      return new MainRepository(applicationComponentImpl.defaultApiProvider.get());
    }

    /**
     * Wraps the memoized MediaPlayerService, so every PlaybackController drives the same service
     * even though each controller is a new object.
     */
    public final PlaybackController playbackController() {
      return new PlaybackController(applicationComponentImpl.audioCoordinatorProvider.get());
    }

    /**
     * Built fresh per call from a new AudioHighlightRepository and three application singletons.
     */
    public final DrariFenFlows drariFenFlows() {
      return new DrariFenFlows(applicationComponentImpl.audioHighlightRepository(), applicationComponentImpl.followStoreProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get(), applicationComponentImpl.userDataStoreProvider.get());
    }

    /**
     * Each call makes its own ContestRepository for the mapper, separate from the one
     * contestsUseCase builds.
     */
    public final ContestBlockMapper contestBlockMapper() {
      return new ContestBlockMapper(applicationComponentImpl.followStoreProvider.get(), contestRepository(), applicationComponentImpl.userDataStoreProvider.get());
    }

    public final FeaturedContestBlockMapper featuredContestBlockMapper() {
      return new FeaturedContestBlockMapper(applicationComponentImpl.followStoreProvider.get(), applicationComponentImpl.userDataStoreProvider.get());
    }

    public final GenresBlockMapper genresBlockMapper() {
      return new GenresBlockMapper(genreRepository());
    }

    /**
     * Each call builds its own RadioRepository, which in turn builds its own genre and now-playing
     * repositories, plus one more separate NowPlayingRepository passed directly to the mapper.
     */
    public final DrateNiaMapper drateNiaMapper() {
      return new DrateNiaMapper(applicationComponentImpl.followStoreProvider.get(), radioRepository(), nowPlayingRepository(), applicationComponentImpl.userDataStoreProvider.get());
    }

    /**
     * PathFactory has no dependencies and is created inline, so every page-load event factory gets
     * its own.
     */
    public final PageLoadEventFactory pageLoadEventFactory() {
      return new PageLoadEventFactory(applicationComponentImpl.analyticsDataStoreProvider.get(), new PathFactory());
    }

    /**
     * Joins a new PageLoadEventFactory with the analytics manager singleton; view models that
     * report page loads each get their own use case but the same manager.
     */
    public final PageLoadEventUseCase pageLoadEventUseCase() {
      return new PageLoadEventUseCase(pageLoadEventFactory(), applicationComponentImpl.seekrAnalyticsManagerProvider.get());
    }

    public final PodcastEpisodesFlowMapper podcastEpisodesFlowMapper() {
      return new PodcastEpisodesFlowMapper(applicationComponentImpl.followStoreProvider.get(), applicationComponentImpl.podcastRepositoryProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get());
    }

    public final PodcastBlockLoader podcastBlockLoader() {
      return new PodcastBlockLoader(applicationComponentImpl.followStoreProvider.get(), applicationComponentImpl.podcastRepositoryProvider.get());
    }

    /**
     * New per call; shares the follow store and user data singletons but receives its own
     * RadioRepository.
     */
    public final DalvaLixBlockFlow dalvaLixBlockFlow() {
      return new DalvaLixBlockFlow(applicationComponentImpl.followStoreProvider.get(), radioRepository(), applicationComponentImpl.userDataStoreProvider.get());
    }

    /**
     * Maps each view model's fully qualified class name to its provider for Hilt's factory lookup.
     * The map is rebuilt on every call but holds the same provider fields, so repeated lookups
     * give the same provider. The expected size of 29 matches the entries put, ImmutableMap's
     * builder throws IllegalArgumentException at build if a name is put twice, and LazyClassKeyMap
     * lets callers query by Class, matched on the class name.
     */
    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(29)
          .put("com.prilano.seekr.module.account.AccountViewModel", accountProvider)
          .put("com.prilano.seekr.module.account.welletix.WelleTixStationViewModel", welleTixStationProvider)
          .put("com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel", changeRegionProvider)
          .put("com.prilano.seekr.module.discover.DiscoverViewModel", discoverProvider)
          .put("com.prilano.seekr.module.ads.FullAdsViewModel", fullAdsProvider)
          .put("com.prilano.seekr.module.onboarding.genreselection.GenreSelectionViewModel", genreSelectionProvider)
          .put("com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel", highlightsPlaylistProvider)
          .put("com.prilano.seekr.module.home.HomeViewModel", homeProvider)
          .put("com.prilano.seekr.module.onboarding.introduction.IntroductionViewModel", introductionProvider)
          .put("com.prilano.seekr.module.mediaplayer.LivePlayerNowPlayingViewModel", livePlayerNowPlayingProvider)
          .put("com.prilano.seekr.main.MainViewModel", mainProvider)
          .put("com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel", mediaPlayerProvider)
          .put("com.prilano.seekr.common.navigation.NavigationViewModel", navigationProvider)
          .put("com.prilano.seekr.module.onboarding.OnboardingViewModel", onboardingProvider)
          .put("com.prilano.seekr.module.onboarding.quavelin.QuavelinViewModel", quavelinProvider)
          .put("com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel", playlistDetailsProvider)
          .put("com.prilano.seekr.module.podcasts.details.PodcastDetailsViewModel", podcastDetailsProvider)
          .put("com.prilano.seekr.module.podcasts.genre.PodcastGenreViewModel", podcastGenreProvider)
          .put("com.prilano.seekr.module.podcasts.PodcastsViewModel", podcastsProvider)
          .put("com.prilano.seekr.module.shows.details.RadioShowDetailsViewModel", radioShowDetailsProvider)
          .put("com.prilano.seekr.module.radio.details.RadioStationDetailsViewModel", radioStationDetailsProvider)
          .put("com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel", radioStationGenreProvider)
          .put("com.prilano.seekr.module.radio.RadioViewModel", radioProvider)
          .put("com.prilano.seekr.module.onboarding.regionselection.RegionSelectionViewModel", regionSelectionProvider)
          .put("com.prilano.seekr.module.components.shows.schedule.ScheduleViewModel", scheduleProvider)
          .put("com.prilano.seekr.module.components.shows.ShowsViewModel", showsProvider)
          .put("com.prilano.seekr.module.onboarding.stationselection.StationSelectionViewModel", stationSelectionProvider)
          .put("com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel", webViewHtmlProvider)
          .put("com.prilano.seekr.module.account.webview.webviewurl.WebViewUrlViewModel", webViewUrlProvider).build());
    }

    /**
     * Assembles the page flow from the content API singleton and ten newly built mappers and
     * loaders; SinglePlaylistMapper takes no dependencies and is built inline. Both homePageFlows
     * and podcastsFeed call this, so each gets an independent set.
     */
    public final PageFlowProvider pageFlowProvider() {
      return new PageFlowProvider(applicationComponentImpl.defaultApiProvider.get(), drateNiaMapper(), stationPageGenerator(), dalvaLixBlockFlow(), contestBlockMapper(), featuredContestBlockMapper(), genresBlockMapper(), podcastBlockLoader(), podcastEpisodesFlowMapper(), drariFenFlows(), new SinglePlaylistMapper());
    }

    /**
     * Returns an empty immutable map, so no view model in this component is created through an
     * assisted factory.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    public final StationPageGenerator stationPageGenerator() {
      return new StationPageGenerator(applicationComponentImpl.followStoreProvider.get(), radioRepository(), applicationComponentImpl.userDataStoreProvider.get());
    }

    /**
     * New PlaylistRepository per call; playlistHeaderUseCase and the playlist details view model
     * each get their own instance over the shared API and podcast repository.
     */
    public final PlaylistRepository playlistRepository() {
      return new PlaylistRepository(applicationComponentImpl.defaultApiProvider.get(), applicationComponentImpl.podcastRepositoryProvider.get());
    }

    public final PlaylistHeaderUseCase playlistHeaderUseCase() {
      return new PlaylistHeaderUseCase(playlistRepository());
    }

    public final PodcastEpisodeProvider podcastEpisodeProvider() {
      return new PodcastEpisodeProvider(applicationComponentImpl.podcastRepositoryProvider.get());
    }

    /**
     * Builds its own pageFlowProvider chain alongside a new podcast list use case and genres flow,
     * all new per call.
     */
    public final PodcastsFeed podcastsFeed() {
      return new PodcastsFeed(pageFlowProvider(), podcastListUseCase(), genresFlow());
    }

    public final PodcastListUseCase podcastListUseCase() {
      return new PodcastListUseCase(applicationComponentImpl.podcastRepositoryProvider.get());
    }

    public final ScheduleRepository scheduleRepository() {
      return new ScheduleRepository(applicationComponentImpl.defaultApiProvider.get());
    }

    /**
     * ShowsFeed receives a new RadioRepository on each call, separate from any the calling view
     * model also holds.
     */
    public final ShowsFeed showsFeed() {
      return new ShowsFeed(radioRepository());
    }

    public final TextStationCTAEventFactory textStationCTAEventFactory() {
      return new TextStationCTAEventFactory(applicationComponentImpl.analyticsDataStoreProvider.get());
    }

    public final UserAnalyticsEventFactory userAnalyticsEventFactory() {
      return new UserAnalyticsEventFactory(applicationComponentImpl.analyticsDataStoreProvider.get());
    }

    /**
     * Id-switched provider for view models; unlike the application providers these are not wrapped
     * in DoubleCheck, so each get returns a new view model built from the three component
     * references.
     */
    public static final class ViewModelProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Used to build the unscoped helpers and to read the SavedStateHandle the new view model
       * belongs to.
       */
      public final ViewModelComponentImpl viewModelComponentImpl;

      public final int id;

      public ViewModelProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      // Builds the view model selected by id; ids follow the order of the view model map.
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, id 12 builds NavigationViewModel from the NavRouter singleton alone, while
        // id 7 builds HomeViewModel from a new HomePageFlows chain, fresh repositories and event
        // factories, and several singletons. Any id outside 0 to 28 falls through to the
        // AssertionError.
        switch (id) {
          case 0:
          return (T) new AccountViewModel(applicationComponentImpl.navRouterProvider.get(), viewModelComponentImpl.accountMenuRepository(), applicationComponentImpl.configDataStoreProvider.get(), viewModelComponentImpl.pageLoadEventUseCase());

          case 1:
          return (T) new WelleTixStationViewModel(applicationComponentImpl.userDataStoreProvider.get(), viewModelComponentImpl.radioRepository(), applicationComponentImpl.navRouterProvider.get());

          case 2:
          return (T) new ChangeRegionViewModel(applicationComponentImpl.userDataStoreProvider.get(), viewModelComponentImpl.locationRepository(), applicationComponentImpl.navRouterProvider.get());

          case 3:
          // Takes the component's SavedStateHandle first; its other dependencies mix fresh helpers
          // such as discoverHeaders and the contest event factories with singletons such as the
          // audio coordinator and the analytics manager.
          return (T) new DiscoverViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.discoverHeaders(), applicationComponentImpl.navRouterProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get(),
              applicationComponentImpl.seekrAnalyticsManagerProvider.get(), viewModelComponentImpl.contestLiveStreamEventFactory(), viewModelComponentImpl.contestWebEventFactory(), viewModelComponentImpl.accountMenuRepository(), viewModelComponentImpl.pageLoadEventUseCase());

          case 4:
          return (T) new FullAdsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.navRouterProvider.get());

          case 5:
          return (T) new GenreSelectionViewModel(viewModelComponentImpl.genreRepository());

          case 6:
          // audioHighlightRepository is called twice here, so the view model receives two separate
          // repository instances, both over the same API and user data store singletons.
          return (T) new HighlightsPlaylistViewModel(viewModelComponentImpl.savedStateHandle, applicationComponentImpl.audioHighlightRepository(), viewModelComponentImpl.genreRepository(), applicationComponentImpl.audioCoordinatorProvider.get(),
              applicationComponentImpl.audioHighlightRepository(), applicationComponentImpl.navRouterProvider.get());

          case 7:
          // One of the largest graphs: a full home page flow chain plus a RadioRepository and
          // GenreRepository of its own, with singletons for playback, podcasts, navigation, user
          // data, highlights and analytics.
          return (T) new HomeViewModel(viewModelComponentImpl.homePageFlows(), applicationComponentImpl.audioCoordinatorProvider.get(), viewModelComponentImpl.radioRepository(), applicationComponentImpl.podcastRepositoryProvider.get(),
              viewModelComponentImpl.genreRepository(), applicationComponentImpl.navRouterProvider.get(), applicationComponentImpl.seekrAnalyticsManagerProvider.get(), viewModelComponentImpl.contestLiveStreamEventFactory(),
              viewModelComponentImpl.contestWebEventFactory(), viewModelComponentImpl.accountMenuRepository(), applicationComponentImpl.userDataStoreProvider.get(), applicationComponentImpl.highlightsManagerProvider.get(), viewModelComponentImpl.pageLoadEventUseCase());

          case 8:
          return (T) new IntroductionViewModel(applicationComponentImpl.configDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 9:
          return (T) new LivePlayerNowPlayingViewModel(viewModelComponentImpl.radioRepository(), viewModelComponentImpl.nowPlayingRepository(), applicationComponentImpl.audioCoordinatorProvider.get());

          case 10:
          // Reads the analytics manager singleton together with fresh launch and user event
          // factories, and the same highlights manager singleton that HomeViewModel and
          // RadioStationDetailsViewModel receive.
          return (T) new MainViewModel(applicationComponentImpl.configDataStoreProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get(), viewModelComponentImpl.mainRepository(),
              applicationComponentImpl.seekrAnalyticsManagerProvider.get(), viewModelComponentImpl.launchAnalyticsEventFactory(), applicationComponentImpl.highlightsManagerProvider.get(), viewModelComponentImpl.userAnalyticsEventFactory(),
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 11:
          // Shares the CtaHandler singleton with the station details view model (id 20), while its
          // radio, menu and contest repositories are new for each view model.
          return (T) new MediaPlayerViewModel(applicationComponentImpl.followStoreProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get(), viewModelComponentImpl.playbackController(),
              applicationComponentImpl.navRouterProvider.get(), applicationComponentImpl.ctaHandlerProvider.get(), applicationComponentImpl.seekrAnalyticsManagerProvider.get(),
              viewModelComponentImpl.textStationCTAEventFactory(), viewModelComponentImpl.radioRepository(), viewModelComponentImpl.contestLiveStreamEventFactory(), viewModelComponentImpl.contestWebEventFactory(), viewModelComponentImpl.accountMenuRepository(), viewModelComponentImpl.contestRepository());

          case 12:
          return (T) new NavigationViewModel(applicationComponentImpl.navRouterProvider.get());

          case 13:
          // Ids 13 and 14 both read the one memoized OnboardingRepository, so both view models
          // hold the same repository instance.
          return (T) new OnboardingViewModel(applicationComponentImpl.onboardingRepositoryProvider.get());

          case 14:
          return (T) new QuavelinViewModel(applicationComponentImpl.onboardingRepositoryProvider.get());

          case 15:
          return (T) new PlaylistDetailsViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.playlistRepository(), applicationComponentImpl.audioCoordinatorProvider.get(), applicationComponentImpl.audioHighlightRepository(),
              applicationComponentImpl.navRouterProvider.get());

          case 16:
          return (T) new PodcastDetailsViewModel(viewModelComponentImpl.savedStateHandle, applicationComponentImpl.podcastRepositoryProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get(),
              viewModelComponentImpl.podcastEpisodeProvider(), applicationComponentImpl.navRouterProvider.get(), viewModelComponentImpl.accountMenuRepository());

          case 17:
          return (T) new PodcastGenreViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.genreRepository(), applicationComponentImpl.podcastRepositoryProvider.get(),
              applicationComponentImpl.navRouterProvider.get());

          case 18:
          return (T) new PodcastsViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.podcastsFeed(), applicationComponentImpl.podcastRepositoryProvider.get(), applicationComponentImpl.audioCoordinatorProvider.get(),
              applicationComponentImpl.navRouterProvider.get(), applicationComponentImpl.seekrAnalyticsManagerProvider.get(), viewModelComponentImpl.contestLiveStreamEventFactory(), viewModelComponentImpl.contestWebEventFactory(),
              viewModelComponentImpl.pageLoadEventUseCase());

          case 19:
          // Receives a new DrariFenProvider and RadioRepository, but the same MediaPlayerService
          // singleton as every other playback view model.
          return (T) new RadioShowDetailsViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.radioRepository(), viewModelComponentImpl.drariFenProvider(), applicationComponentImpl.navRouterProvider.get(),
              applicationComponentImpl.audioCoordinatorProvider.get());

          case 20:
          // Builds the showsFeed and contestsUseCase chains fresh, so this view model holds two
          // RadioRepository instances of its own: one in showsFeed and one passed directly.
          return (T) new RadioStationDetailsViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.showsFeed(), viewModelComponentImpl.contestsUseCase(), viewModelComponentImpl.drariFenProvider(), viewModelComponentImpl.radioRepository(),
              viewModelComponentImpl.nowPlayingRepository(), applicationComponentImpl.audioCoordinatorProvider.get(), applicationComponentImpl.navRouterProvider.get(), applicationComponentImpl.ctaHandlerProvider.get(),
              applicationComponentImpl.seekrAnalyticsManagerProvider.get(), viewModelComponentImpl.contestLiveStreamEventFactory(), viewModelComponentImpl.contestWebEventFactory(), viewModelComponentImpl.accountMenuRepository(),
              applicationComponentImpl.highlightsManagerProvider.get());

          case 21:
          return (T) new RadioStationGenreViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.genreRepository(), viewModelComponentImpl.radioRepository(), viewModelComponentImpl.nowPlayingRepository(),
              applicationComponentImpl.audioCoordinatorProvider.get(), applicationComponentImpl.navRouterProvider.get());

          case 22:
          // The only case that passes the Application object from the module instead of the plain
          // Context.
          return (T) new RadioViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.radioRepository(), applicationComponentImpl.audioCoordinatorProvider.get(), applicationComponentImpl.navRouterProvider.get(),
              ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponentImpl.applicationContextModule), viewModelComponentImpl.pageLoadEventUseCase());

          case 23:
          return (T) new RegionSelectionViewModel(applicationComponentImpl.userDataStoreProvider.get(), viewModelComponentImpl.locationRepository());

          case 24:
          return (T) new ScheduleViewModel(viewModelComponentImpl.scheduleRepository());

          case 25:
          return (T) new ShowsViewModel(viewModelComponentImpl.radioRepository(), applicationComponentImpl.navRouterProvider.get());

          case 26:
          return (T) new StationSelectionViewModel(applicationComponentImpl.userDataStoreProvider.get(), viewModelComponentImpl.radioRepository());

          case 27:
          return (T) new WebViewHtmlViewModel(viewModelComponentImpl.accountMenuRepository(), viewModelComponentImpl.savedStateHandle, applicationComponentImpl.navRouterProvider.get());

          case 28:
          return (T) new WebViewUrlViewModel(viewModelComponentImpl.savedStateHandle, applicationComponentImpl.navRouterProvider.get());

          // Reached only for an id outside 0 to 28.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component: created per Activity by ActivityComponentBuilderImpl and mostly passes
   * view-model plumbing to Hilt. It keeps both parent components so every view-model builder it
   * creates links back to the same application and retained scopes.
   */
  public static final class ActivityComponentImpl extends ActivityComponent {
    public final ActivityComponentImpl activityComponentImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Pairs the set of valid view-model keys with a new ViewModelComponentBuilderImpl; Hilt's
     * factory fills the handle and lifecycle on that builder before calling build.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Returns the class names of all 29 injectable view models as keys, each mapped to true by
     * Maps.asMap, which gives a live view over the set rather than a copy. ImmutableSet.of takes
     * the first six names as separate arguments and the rest as an array; a repeated name would be
     * dropped silently instead of rejected.
     */
    @Override
    public Map getViewModelKeys() {
      return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.of(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          WelleTixStationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ChangeRegionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          DiscoverViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          FullAdsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          new String[]{HighlightsPlaylistViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          IntroductionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LivePlayerNowPlayingViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          NavigationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          OnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          QuavelinViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PodcastDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PodcastGenreViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PodcastsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          RadioShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          RadioStationDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          RadioStationGenreViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          RadioViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ScheduleViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ShowsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          StationSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          WebViewHtmlViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          WebViewUrlViewModel_HiltModules_KeyModule_ProvideFactory.provide()}), key -> true));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Each call returns a new view-model builder linked to the same two parent components that
     * getHiltInternalFactoryFactory uses.
     */
    @Override
    public ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }
  }

  /**
   * Collects the two required inputs for a view-model component; both start null, and build
   * rejects either one being unset.
   */
  public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Throws IllegalStateException naming the missing type if either input is unset. Otherwise
     * each build makes a new component, so building twice from one builder gives separate
     * components sharing the same handle and lifecycle.
     */
    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * A null argument throws NullPointerException immediately; returns this for chaining, as
     * viewModelLifecycle below does.
     */
    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builder for the per-activity component; the Activity must be supplied through activity before
   * build.
   */
  public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public Activity activity;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * A null Activity throws NullPointerException at once; a non-null one replaces any earlier
     * value and the builder is returned for chaining.
     */
    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException when no Activity was set; otherwise returns a new component
     * sharing this builder's application and retained parents.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builder for the retained component; it holds only the SavedStateHandleHolder, which build
   * requires.
   */
  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final ApplicationComponentImpl applicationComponentImpl;

    public ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Throws IllegalStateException when no holder was set; each build returns a new retained
     * component with its own lifecycle provider.
     */
    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateHandleHolder);
    }

    /**
     * Rejects null with NullPointerException and returns this for chaining; a second call replaces
     * the stored holder.
     */
    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
