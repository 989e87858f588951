package app.di12

import app.analytics5.ItemBinder
import app.calendar.MonthLookup
import app.care.AppModule
import app.care.CarePlanSource
import app.care.ItemDetailSource
import app.care.ItemsSource
import app.care.ProfileSource
import app.care.SettingsWriter
import app.care.StreamLandeVanUseCase
import app.care.StreamBrimeTecUseCase
import app.care.SubscriptionStatus
import app.careplan.event.CarePlanTopicWishViewModel
import app.content.mapper.ContentListMapper
import app.deeplink3.SchemeMatcher
import app.di15.ServiceKeys
import app.di3.CoreModule
import app.di3.MarkBubbleSeenUseCase
import app.display.ScreenType
import app.factory.ServiceModule
import app.injection.CareConfigViewModel
import app.mapper.ProductCardMapper
import app.push.NotificationChannelChecker
import app.push.notificationChannelCheckerClass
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
import app.user.di.LoadAccountUseCase
import app.user.di.LoadProfileUseCase
import app.user.di.ObserveUserUseCase
import app.user.di.loadAccountQualifier
import app.user.di.loadProfileQualifier
import app.user.di.observeUserQualifier
import care.mapper.BrimeTecMapper
import care.mapper.CareItemMapper
import care.mapper.ChipListBuilder
import care.mapper.FilterTagResolver
import care.mapper.TopicMapper
import landevan.LandeVanViewModel
import brimetec.BrimeTecViewModel
import careplan.BrimeTecAnalytics
import careplan.CarePlanEvents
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
import permission.PermissionMapper
import permissionmodule.PermissionModule
import statusinfo.StatusInfoModelFactory
import statusinfo.modelFactoryDefinition
import work2.WorkScheduler
import work2.workerKey
import java.util.Calendar

/**
 * Each mapper is registered under its own type qualifier. A plain get without the matching
 * qualifier will not find these definitions.
 */
val careItemMapperQualifier = TypeQualifier(CareItemMapper::class)

val filterTagResolverQualifier = TypeQualifier(FilterTagResolver::class)

val chipListBuilderQualifier = TypeQualifier(ChipListBuilder::class)

val brimeTecMapperQualifier = TypeQualifier(BrimeTecMapper::class)

val topicMapperQualifier = TypeQualifier(TopicMapper::class)

// Loads the module into the global Koin context only once
private val lazyInit = lazy { loadKoinModules(appModule) }

/**
 * Safe to call repeatedly: the module loads on the first call only. Kotlin's default lazy is
 * synchronized, so concurrent first calls also load it once. If loading throws, the next call
 * tries again.
 */
fun initialize() {
  ensureInitialized()
}

private fun ensureInitialized() {
  // Reading the value is what triggers the load; the Unit result is discarded.
  lazyInit.value
}

/**
 * Dependencies are looked up only when a definition is resolved. A missing or misqualified binding
 * fails at the first request, not when the module loads.
 */
val appModule: Module = module {

  // --- Factories used by the care feature ---
  factory {
    // A factory, so every resolve reads a fresh Calendar set to the current time and default time
    // zone, instead of sharing one instance.
    MonthLookup(Calendar.getInstance())
  }

  // Mapper depending on the product and content mappers
  factory(careItemMapperQualifier) {
    // Requires ProductCardMapper and ContentListMapper to be registered without a qualifier.
    CareItemMapper(
      productCardMapper = get<ProductCardMapper>(),
      contentListMapper = get<ContentListMapper>(),
    )
  }

  factory(chipListBuilderQualifier) { ChipListBuilder() }

  factory(brimeTecMapperQualifier) { BrimeTecMapper() }

  factory(filterTagResolverQualifier) {
    FilterTagResolver()
  }

  // Topic mapper, also used by the config ViewModel
  factory(topicMapperQualifier) {
    // The formatter is resolved on each factory call, so every TopicMapper gets whatever the
    // session-qualified binding returns at that moment.
    val dateFormatter = get<DateFormatter>(ServiceKeys.sessionQualifier)
    TopicMapper(dateFormatter = dateFormatter)
  }

  // --- LandeVan ViewModel ---
  viewModel { (playlistId: String, productId: String, accountId: String) ->
    val screen = CarePlanEvents.calendarScreen
    // Parameters are bound by position, so callers must pass playlistId, productId and accountId
    // in that order. All three are Strings, so swapping them still compiles and silently mixes up
    // the ids.
    LandeVanViewModel(
      throttledInvoker = get<ThrottledInvoker>(ServiceKeys.featureFlagsQualifier),
      expertFab = get<ExpertFab>(repositoryQualifier),
      featureToggle = get<FeatureToggle>(StoreIdModule.storeIdKey),
      chipListBuilder = get<ChipListBuilder>(chipListBuilderQualifier),
      careItemMapper = get<CareItemMapper>(careItemMapperQualifier),
      filterTagResolver = get<FilterTagResolver>(filterTagResolverQualifier),
      monthLookup = get<MonthLookup>(),
      accountId = accountId,
      playlistId = playlistId,
      productId = productId,
      textResolver = get<TextResolver>(ServiceKeys.resourceReaderQualifier),
      markBubbleSeenUseCase = get<MarkBubbleSeenUseCase>(CoreModule.markBubbleSeenQualifier),
      streamLandeVanUseCase = get<StreamLandeVanUseCase>(AppModule.syncSourceQualifier),
      itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier),
      addProductDialogHandler = get<AddProductDialogHandler>(ServiceModule.userScope),
      contentPresenter = get<ContentPresenter>(ServiceModule.screenScope),
      scrollableItemsTracker = ServiceModule.provideScreenById(this, screen.id),
      contentFavorizationHandler = ServiceModule.provideScreen(this, screen),
      starRatingDao = get<StarRatingTracker>(ServiceModule.cartScope),
    )
  }

  // --- BrimeTec ViewModel ---
  viewModel {
    // The same screen object feeds both the tracker, looked up by id, and the favorization
    // handler, so both report against one screen.
    val screen = BrimeTecAnalytics.catalogScreen
    // Takes no parameters: all state comes from injected sources, unlike the calendar ViewModel.
    BrimeTecViewModel(
      itemsSource = get<ItemsSource>(AppModule.itemsSourceQualifier),
      throttledInvoker = get<ThrottledInvoker>(ServiceKeys.featureFlagsQualifier),
      schemeMatcher = get<SchemeMatcher>(app.deeplink3.AppModule.controllerKey),
      featureToggle = get<FeatureToggle>(StoreIdModule.storeIdKey),
      loadProfileUseCase = get<LoadProfileUseCase>(loadProfileQualifier),
      loadAccountUseCase = get<LoadAccountUseCase>(loadAccountQualifier),
      subscriptionStatus = get<SubscriptionStatus>(AppModule.subscriptionStatusQualifier),
      brimeTecMapper = get<BrimeTecMapper>(brimeTecMapperQualifier),
      statusInfoModelFactory = get<StatusInfoModelFactory>(modelFactoryDefinition),
      notificationChannelChecker = get<NotificationChannelChecker>(notificationChannelCheckerClass),
      markBubbleSeenUseCase = get<MarkBubbleSeenUseCase>(CoreModule.markBubbleSeenQualifier),
      streamBrimeTecUseCase = get<StreamBrimeTecUseCase>(AppModule.homeSourceQualifier),
      itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier),
      eventTracker = get<EventTracker>(TrackingModule.eventTrackerQualifier),
      addProductDialogHandler = get<AddProductDialogHandler>(ServiceModule.userScope),
      contentPresenter = get<ContentPresenter>(ServiceModule.screenScope),
      scrollableItemsTracker = ServiceModule.provideScreenById(this, screen.id),
      contentFavorizationHandler = ServiceModule.provideScreen(this, screen),
      starRatingDao = get<StarRatingTracker>(ServiceModule.cartScope),
      contentListMapper = get<ContentListMapper>(),
    )
  }

  // --- CarePermission ViewModel ---
  viewModel {
    CarePermissionViewModel(
      throttledInvoker = get<ThrottledInvoker>(ServiceKeys.featureFlagsQualifier),
      permissionMapper = get<PermissionMapper>(PermissionModule.permissionMapperQualifier),
      notificationChannelChecker = get<NotificationChannelChecker>(notificationChannelCheckerClass),
      settingsWriter = get<SettingsWriter>(AppModule.settingsQualifier),
      settingsFlowProvider = get<SettingsFlowProvider>(SettingsModule.flowProviderQualifier),
      observeUserUseCase = get<ObserveUserUseCase>(observeUserQualifier),
      workScheduler = get<WorkScheduler>(workerKey),
      itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier),
    )
  }

  // --- CarePlanTopicWish ViewModel ---
  viewModel {
    CarePlanTopicWishViewModel(
      throttledInvoker = get<ThrottledInvoker>(ServiceKeys.featureFlagsQualifier),
      featureToggle = get<FeatureToggle>(StoreIdModule.storeIdKey),
      profileSource = get<ProfileSource>(AppModule.profileQualifier),
      screenType = get<ScreenType>(ServiceKeys.resourceLoaderQualifier),
      itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier),
    )
  }

  // --- CareConfig ViewModel ---
  viewModel {
    // Resolves TopicMapper under the same qualifier it is registered with above.
    CareConfigViewModel(
      throttledInvoker = get<ThrottledInvoker>(ServiceKeys.featureFlagsQualifier),
      featureToggle = get<FeatureToggle>(StoreIdModule.storeIdKey),
      loadProfileUseCase = get<LoadProfileUseCase>(loadProfileQualifier),
      carePlanSource = get<CarePlanSource>(AppModule.carePlanSourceQualifier),
      topicMapper = get<TopicMapper>(topicMapperQualifier),
      itemDetailSource = get<ItemDetailSource>(AppModule.itemDetailQualifier),
      itemBinder = get<ItemBinder>(TrackingModule.trackerQualifier),
      eventTracker = get<EventTracker>(TrackingModule.eventTrackerQualifier),
    )
  }
}

/**
 * The loader above as the member that the screens name.
 */
object AppModules {
    fun initialize() = ensureInitialized()
}
