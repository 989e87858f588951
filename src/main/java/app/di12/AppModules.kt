/*
 * Declares the Koin definitions for the care screens and loads them into the global Koin context
 * at most once. The mapper factories are registered under type qualifiers built from their own
 * classes. Every ViewModel definition fetches those mappers with the same qualifiers, along with
 * use cases and services that other modules register. The top-level initialize and
 * AppModules.initialize both read one lazy value, so the first call loads the module and later
 * calls do nothing. Initialization must run after the global Koin context is started, because
 * loadKoinModules works on it, and before any of these ViewModels is requested.
 */
package app.di12

import app.analytics5.ScreenEventTracker
import app.calendar.MonthLookup
import app.care.AppModule
import app.care.CarePlanSource
import app.care.RemoveCarePlanTopicUseCase
import app.care.AddCarePlansUseCase
import app.care.SendCarePlanTopicWishUseCase
import app.care.SetCarePermissionShownUseCase
import app.care.StreamLandeVanUseCase
import app.care.StreamBrimeTecUseCase
import app.care.CarePermissionShownChecker
import app.careplan.event.CarePlanTopicWishViewModel
import app.content.mapper.ContentListMapper
import app.deeplink3.SchemeMatcher
import app.di15.ServiceKeys
import app.di3.markBubbleSeenQualifier
import app.di3.MarkBubbleSeenUseCase
import app.display.ScreenType
import app.factory.ServiceModule
import app.injection.CareConfigViewModel
import app.mapper.ProductCardMapper
import app.push.NotificationChannelChecker
import app.push.getNotificationChannelCheckerClass
import app.settings.SettingsFlowProvider
import app.settings.SettingsModule
import app.sharedcontent.ContentPresenter
import app.sharedcontent.dialog.AddProductDialogHandler
import app.text.TextResolver
import app.throttle.ThrottledInvoker
import app.time.DateFormatter
import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule
import app.user.di.GetUserUseCase
import app.user.di.FetchUserSettingsUseCase
import app.user.di.ObserveUserUseCase
import app.user.di.getUserQualifier
import app.user.di.fetchUserSettingsQualifier
import app.user.di.observeUserQualifier
import care.mapper.BrimeTecMapper
import care.mapper.CareItemMapper
import care.mapper.ChipListBuilder
import care.mapper.FilterTagResolver
import care.mapper.TopicMapper
import landevan.LandeVanViewModel
import brimetec.BrimeTecViewModel
import careplan.calendarScreen
import careplan.catalogScreen
import careplan.permission.CarePermissionViewModel
import di.repositoryQualifier
import fab.expert.ExpertFab
import featuretoggle.FeatureToggle
import featuretoggle.StoreIdModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import app.mapping.PermissionMapper
import permissionkeys.PermissionMapperKeys
import statusinfo.StatusInfoModelFactory
import statusinfo.modelFactoryDefinition
import work2.WorkScheduler
import work2.workerKey
import java.util.Calendar

/**
 * Each qualifier carries its mapper class as its value. A definition registered under it is only
 * found by a get that passes the same qualifier, so a bare get<CareItemMapper>() would not reach
 * the factory below.
 */
val careItemMapperQualifier = TypeQualifier(CareItemMapper::class)

val filterTagResolverQualifier = TypeQualifier(FilterTagResolver::class)

val chipListBuilderQualifier = TypeQualifier(ChipListBuilder::class)

val brimeTecMapperQualifier = TypeQualifier(BrimeTecMapper::class)

val topicMapperQualifier = TypeQualifier(TopicMapper::class)

// Loads the module into the global Koin context only once
private val lazyInit = lazy { loadKoinModules(appModule) }

/**
 * Public entry point. Calling it again after the first load leaves the context unchanged, because
 * the lazy value is already computed.
 */
fun initialize() {
  ensureInitialized()
}

private fun ensureInitialized() {
  // Reading value runs loadKoinModules on first access only. Kotlin's default lazy is
  // synchronized, so concurrent first calls still load once. If loading throws, the exception
  // reaches the caller and the next call tries again.
  lazyInit.value
}

/**
 * The module block runs when this property is initialized and only registers definitions. Each
 * lambda below runs later, whenever its type is resolved.
 */
val appModule: Module = module {

  // --- Factories used by the care feature ---
  factory {
    // As a factory, each resolution builds a new MonthLookup around a fresh Calendar set to the
    // current time in the default time zone and locale, so no Calendar instance is shared between
    // ViewModels.
    MonthLookup(Calendar.getInstance())
  }

  // Mapper depending on the product and content mappers
  factory(careItemMapperQualifier) {
    // The product and content mappers are resolved without a qualifier, so they must be registered
    // unqualified in some loaded module or resolution fails when this factory runs.
    CareItemMapper(
      mapAttributedTaggedImage = get<ProductCardMapper>(),
      mapElements = get<ContentListMapper>(),
    )
  }

  factory(chipListBuilderQualifier) { ChipListBuilder() }

  factory(brimeTecMapperQualifier) { BrimeTecMapper() }

  factory(filterTagResolverQualifier) {
    FilterTagResolver()
  }

  // Topic mapper, also used by the config ViewModel
  factory(topicMapperQualifier) {
    // The formatter is looked up under the ServiceKeys qualifier and handed in as dateTimeMapper.
    // A new TopicMapper is built on every resolution.
    val dateFormatter = get<DateFormatter>(ServiceKeys.dateFormatterQualifier)
    TopicMapper(dateTimeMapper = dateFormatter)
  }

  // --- LandeVan ViewModel ---
  viewModel { (playlistId: String?, productId: String?, accountId: String?) ->
    val screen = calendarScreen()
    // The three parameters are taken by position and renamed on the way in. For example,
    // parametersOf("m1", null, "p9") gives initialMonthKey "m1", tagFilter null and carePlanId
    // "p9", so callers must keep that order. The one screen value from calendarScreen() feeds both
    // ServiceModule calls, so the two handlers refer to the same screen object within one
    // instance.
    LandeVanViewModel(
      clickFilter = get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier),
      expertFabHandler = get<ExpertFab>(repositoryQualifier),
      featureToggle = get<FeatureToggle>(StoreIdModule.featureToggleKey),
      mapLandeVan = get<ChipListBuilder>(chipListBuilderQualifier),
      mapLandeVanContent = get<CareItemMapper>(careItemMapperQualifier),
      mapFilterTags = get<FilterTagResolver>(filterTagResolverQualifier),
      monthProvider = get<MonthLookup>(),
      carePlanId = accountId,
      initialMonthKey = playlistId,
      tagFilter = productId,
      resolveText = get<TextResolver>(ServiceKeys.textResolverQualifier),
      setContentCloseClicked = get<MarkBubbleSeenUseCase>(markBubbleSeenQualifier),
      streamLandeVan = get<StreamLandeVanUseCase>(AppModule.streamLandeVanQualifier),
      tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier),
      addProductDialogHandler = get<AddProductDialogHandler>(ServiceModule.userScope),
      contentClickHandler = get<ContentPresenter>(ServiceModule.screenScope),
      contentScrollHandler = ServiceModule.provideScreenById(this, screen.id),
      favorizationHandler = ServiceModule.provideScreen(this, screen),
      valneVoHandler = get<StarRatingTracker>(ServiceModule.cartScope),
    )
  }

  // --- BrimeTec ViewModel ---
  viewModel {
    val screen = catalogScreen()
    // The deep link key is written fully qualified because the imported AppModule already names
    // app.care.AppModule. As with LandeVan, one catalogScreen() value is passed to both
    // ServiceModule calls.
    BrimeTecViewModel(
      addCarePlans = get<AddCarePlansUseCase>(AppModule.addCarePlansQualifier),
      clickFilter = get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier),
      deepLinkMatcher = get<SchemeMatcher>(app.deeplink3.AppModule.schemeMatcherKey),
      featureToggle = get<FeatureToggle>(StoreIdModule.featureToggleKey),
      fetchUserSettings = get<FetchUserSettingsUseCase>(fetchUserSettingsQualifier),
      getUser = get<GetUserUseCase>(getUserQualifier),
      getShowCarePermission = get<CarePermissionShownChecker>(AppModule.carePermissionShownQualifier),
      mapBrimeTec = get<BrimeTecMapper>(brimeTecMapperQualifier),
      mapStatusInfo = get<StatusInfoModelFactory>(modelFactoryDefinition),
      notificationChannelChecker = get<NotificationChannelChecker>(getNotificationChannelCheckerClass()),
      setContentCloseClicked = get<MarkBubbleSeenUseCase>(markBubbleSeenQualifier),
      streamBrimeTec = get<StreamBrimeTecUseCase>(AppModule.streamBrimeTecQualifier),
      tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier),
      trackEvent = get<EventTracker>(TrackingModule.eventTrackerQualifier),
      addProductDialogHandler = get<AddProductDialogHandler>(ServiceModule.userScope),
      contentClickHandler = get<ContentPresenter>(ServiceModule.screenScope),
      contentScrollHandler = ServiceModule.provideScreenById(this, screen.id),
      favorizationHandler = ServiceModule.provideScreen(this, screen),
      valneVoHandler = get<StarRatingTracker>(ServiceModule.cartScope),
      mapContent = get<ContentListMapper>(),
    )
  }

  // --- CarePermission ViewModel ---
  viewModel {
    // Takes no parameters and no screen. Its NotificationChannelChecker qualifier, like
    // BrimeTec's, comes from calling getNotificationChannelCheckerClass at each resolution.
    CarePermissionViewModel(
      clickFilter = get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier),
      mapPermissions = get<PermissionMapper>(PermissionMapperKeys.permissionMapperQualifier),
      notificationChannelChecker = get<NotificationChannelChecker>(getNotificationChannelCheckerClass()),
      setShowCarePermission = get<SetCarePermissionShownUseCase>(AppModule.setCarePermissionShownQualifier),
      streamSettings = get<SettingsFlowProvider>(SettingsModule.flowProviderQualifier),
      streamUser = get<ObserveUserUseCase>(observeUserQualifier),
      workScheduler = get<WorkScheduler>(workerKey),
      tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier),
    )
  }

  // --- CarePlanTopicWish ViewModel ---
  viewModel {
    // The ScreenType comes from the container under the ServiceKeys qualifier rather than from a
    // parameter, so that definition decides the screen type for every instance.
    CarePlanTopicWishViewModel(
      clickFilter = get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier),
      featureToggle = get<FeatureToggle>(StoreIdModule.featureToggleKey),
      sendCarePlanTopicWish = get<SendCarePlanTopicWishUseCase>(AppModule.sendCarePlanTopicWishQualifier),
      screenType = get<ScreenType>(ServiceKeys.screenTypeQualifier),
      tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier),
    )
  }

  // --- CareConfig ViewModel ---
  viewModel {
    // Gets its TopicMapper from the qualified factory above, so each instance receives a new
    // mapper built around the qualified DateFormatter.
    CareConfigViewModel(
      clickFilter = get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier),
      featureToggle = get<FeatureToggle>(StoreIdModule.featureToggleKey),
      fetchUserSettings = get<FetchUserSettingsUseCase>(fetchUserSettingsQualifier),
      getCarePlanTopics = get<CarePlanSource>(AppModule.carePlanSourceQualifier),
      mapConfigItems = get<TopicMapper>(topicMapperQualifier),
      removeCarePlanTopic = get<RemoveCarePlanTopicUseCase>(AppModule.removeCarePlanTopicQualifier),
      tracker = get<ScreenEventTracker>(TrackingModule.trackerQualifier),
      trackEvent = get<EventTracker>(TrackingModule.eventTrackerQualifier),
    )
  }
}

/**
 * The loader above as the member that the screens name.
 */
object AppModules {
    /**
     * Has an expression body returning Unit. It reads the same lazy value as the top-level
     * initialize, so calling either function or both loads the module only once.
     */
    fun initialize() = ensureInitialized()
}
