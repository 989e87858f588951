/*
 * Drives a care-plan catalog screen. It streams catalog content and merges it with the user's
 * topic selection, collapsed sections and rating selection into uiState. It also turns UI actions
 * into navigation events, tracking calls and progress dialogs. Selection lives in two
 * MutableStateFlows that feed both the catalog combine and addCarePlanToLandeVan. That method
 * posts Progress and then a dialog tagged ADD_TOPIC_INTERACTION_TAG or ADD_TOPIC_FAILURE to
 * stateLiveData, and onInteraction and onUrlInteraction route on those tags. The catalog is not
 * loaded in init; refreshBrimeTec, the retry action or the progress button must start it.
 */
package brimetec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.BottomInfoImageCardItemModel
import app.card.model.CardItemModel
import app.card.model.CircleImageItemModel
import app.card.model.ImageCardPageItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.card.model.ProductOfferItemModel
import app.card.model.RecommendationCardItemModel
import app.card.model.TopImageCardItemModel
import app.care.AddCarePlansUseCase
import app.care.StreamBrimeTecUseCase
import app.care.CarePermissionShownChecker
import app.common.QuantityProduct
import app.content.StatusInfo
import app.content.mapper.ClickListener
import app.content.mapper.ContentListMapper
import app.core.result.Failure
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.deeplink3.SchemeMatcher
import app.di3.MarkBubbleSeenUseCase
import app.info.StateFactory
import app.extensions.toFailure
import kotlinx.coroutines.flow.update
import app.favorite.listener.ContentFavorizationHandler
import app.feed.items.FavorizableItemModel
import logging.Logger
import app.progress.dialog.ProgressDialogModels
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import progress.ProgressButtonItemModel
import app.push.NotificationChannelChecker
import app.sharedcontent.ContentPresenter
import app.sharedcontent.dialog.AddProductDialogHandler
import app.content.mapper.ScrollListener
import app.sharedcontent.events.ScrollableItemsTracker
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import app.sharedcontent.events.ScrollableItemsProvider
import app.sharedcontent.tracking.topicSelectedEvent
import app.sharedcontent.tracking.topicVisibleEvent
import app.throttle.ThrottledInvoker
import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import app.user.di.GetUserUseCase
import app.user.di.FetchUserSettingsUseCase
import app.company.GetUserQuery
import care.mapper.BrimeTecMapper
import careplan.brimeTecViewedEvent
import careplan.carePlanAddFailedEvent
import careplan.carePlanAddedEvent
import careplan.contentSelectedEvent
import careplan.dialog.AddCarePlanDialogModels
import brimetec.BrimeTecAction.ClickAction
import brimetec.BrimeTecViewState.BrimeTecContentState
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.CatalogTopicItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.SectionItemModel
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import featuretoggle.FeatureToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statusinfo.StatusInfoModelFactory
import ui.state.ViewState
import ui.state.contentOrNull

/**
 * Implements the listener interfaces the shared content handlers call back into, and delegates
 * ClickListener to contentClickHandler. Init hands this instance to those handlers, so their
 * callbacks arrive here.
 */
internal class BrimeTecViewModel(
    private val addCarePlans: AddCarePlansUseCase,
    private val clickFilter: ThrottledInvoker,
    private val deepLinkMatcher: SchemeMatcher,
    private val featureToggle: FeatureToggle,
    private val fetchUserSettings: FetchUserSettingsUseCase,
    private val getUser: GetUserUseCase,
    private val getShowCarePermission: CarePermissionShownChecker,
    private val mapBrimeTec: BrimeTecMapper,
    private val mapStatusInfo: StatusInfoModelFactory,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val setContentCloseClicked: MarkBubbleSeenUseCase,
    private val streamBrimeTec: StreamBrimeTecUseCase,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentPresenter,
    private val contentScrollHandler: ScrollableItemsTracker,
    private val favorizationHandler: ContentFavorizationHandler,
    private val mapContent: ContentListMapper,
    private val valneVoHandler: StarRatingTracker,
) : ViewModel(), ContentCloseListener, ContentNavigationListener, ClickListener by contentClickHandler, ProgressButtonItemModel,
    ProgressDialogView, ScrollListener, ScrollableItemsProvider {
    /**
     * With no replay and no buffer, an event emitted while nothing collects navigationFlow is
     * dropped. While collectors exist, emit suspends until they take it, which is why navigateTo
     * emits in its own coroutine.
     */
    private val navigationEvents = MutableSharedFlow<NavigationAction>()

    val navigationFlow: SharedFlow<NavigationAction> = navigationEvents.asSharedFlow()

    /**
     * Set only after a successful add. The interaction handlers read its button links; while it is
     * null the url is null, and the fallback branch only hides the dialog without navigating.
     */
    private var statusInfo: StatusInfo? = null

    /**
     * Holds the running catalog collection so that every resubscribe cancels the previous one and
     * only one catalog stream feeds uiState.
     */
    private var catalogJob: Job? = null

    /**
     * Written only through update with copy, which replaces contentState and keeps the other
     * fields of BrimeTecViewState.
     */
    private val mutableState = MutableStateHolder(BrimeTecViewState())

    val uiState: StateFlow<BrimeTecViewState> = mutableState

    /**
     * Shared with addProductDialogHandler through setValue in init, so this class and the handler
     * drive the same progress and dialog state. LiveData.setValue must run on the main thread,
     * which is why writes happen after withContext returns.
     */
    override val stateLiveData: MutableLiveData<ProgressState> = MutableLiveData<ProgressState>()

    /**
     * Topics the user toggled for adding. A change here re-runs the catalog mapping, and the list
     * supplies the ids, tracking data and count for addCarePlanToLandeVan. It is not cleared after
     * a successful add.
     */
    private val selectedCarePlans = MutableStateFlow(emptyList<CatalogTopicItemModel>())
    private val collapsedSections = MutableStateFlow(emptyList<SectionItemModel>())
    /**
     * Remembered from the last onContentAddProductDialog so that a later primary click on that
     * dialog can pass the same products back to the handler.
     */
    private var products: List<QuantityProduct> = emptyList()

    /**
     * Listeners are wired before any collection starts, so handler callbacks never reach an
     * unconnected view model. Only the feature toggle is watched from here.
     */
    init {
        addProductDialogHandler.setListeners(this, stateLiveData::setValue)
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        favorizationHandler.attach(viewModelScope)
        subscribeCarePlanFeatureToggle()
    }

    /**
     * Primary button of whichever dialog is shown. After a successful add, a close link only
     * hides, a retry link re-sends the current selection, and any other link hides and then
     * navigates. The failure dialog's primary button retries the add. Any other tag belongs to the
     * add-product dialog and is handled off the main thread with the stored products.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            when (interaction.interactionTag) {
                ADD_TOPIC_INTERACTION_TAG -> {
                    val url = statusInfo?.primaryButton?.fragments?.link?.url
                    if (deepLinkMatcher.matchesDeepLink(url, CLOSE_DEEPLINK)) {
                        stateLiveData.value = ProgressState.Hidden
                    } else if (deepLinkMatcher.matchesDeepLink(url, RETRY_DEEPLINK)) {
                        addCarePlanToLandeVan()
                    } else {
                        stateLiveData.value = ProgressState.Hidden
                        if (url != null) navigateToDeeplink(url)
                    }
                }

                ADD_TOPIC_FAILURE -> addCarePlanToLandeVan()

                else -> viewModelScope.launch(AppDispatchers.io) {
                    addProductDialogHandler.onDialogPrimaryClick(interaction.interactionTag, products)
                }
            }
        }
    }

    /**
     * Secondary button counterpart of onInteraction. It uses the secondary button's link; on the
     * failure dialog it only hides, and for add-product dialogs it reports the dismissal.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            when (interaction.interactionTag) {
                ADD_TOPIC_INTERACTION_TAG -> {
                    val url = statusInfo?.secondaryButton?.fragments?.link?.url
                    if (deepLinkMatcher.matchesDeepLink(url, CLOSE_DEEPLINK)) {
                        stateLiveData.value = ProgressState.Hidden
                    } else if (deepLinkMatcher.matchesDeepLink(url, RETRY_DEEPLINK)) {
                        addCarePlanToLandeVan()
                    } else {
                        stateLiveData.value = ProgressState.Hidden
                        if (url != null) navigateToDeeplink(url)
                    }
                }

                ADD_TOPIC_FAILURE -> stateLiveData.value = ProgressState.Hidden

                else -> addProductDialogHandler.notifyDismissed(interaction.interactionTag)
            }
        }
    }

    /**
     * Throttled, unlike openUrl below, which navigates on every call.
     */
    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigateTo(NavigationAction.Link(url))
        }
    }

    override fun onContentClose(id: String) {
        setContentCloseClicked.markSeen(id)
    }

    override fun openUrl(url: String) {
        navigateTo(NavigationAction.Link(url))
    }

    /**
     * Products are stored before the request starts, so a primary click on the resulting dialog
     * sees them.
     */
    override fun onContentAddProductDialog(intention: AddProductAction, products: List<QuantityProduct>) {
        this.products = products
        viewModelScope.launch(AppDispatchers.io) {
            addProductDialogHandler.executeRequest(intention, products)
        }
    }

    /**
     * The progress button reloads the catalog, for example after an error state.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            subscribeBrimeTec()
        }
    }

    /**
     * This and the scroll callbacks below forward unchanged to contentScrollHandler, which reads
     * the current list back through scrollableItems.
     */
    override fun onScroll(item: CardItemModel) {
        contentScrollHandler.onScroll(item)
    }

    override fun onScrolled(item: InfiniteAttributedListCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onTopImageCardScroll(item: TopImageCardItemModel) {
        contentScrollHandler.onTopImageCardScroll(item)
    }

    override fun onProductScroll(item: ProductOfferItemModel) {
        contentScrollHandler.onProductScroll(item)
    }

    override fun onScrolled(item: ImageCardPageItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    /**
     * Reached from ContentElementVisible in handleFeedbackEvent; it reports the index to the
     * scroll tracker as shown.
     */
    fun onCarePlanIndexClick(contentIndex: Int) {
        contentScrollHandler.onItemShown(contentIndex)
    }

    override fun onProductScroll(item: FavorizableItemModel) {
        contentScrollHandler.onProductScroll(item)
    }

    override fun onScrolled(item: BottomInfoImageCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: BackgroundImageCtaCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onItemScrolled(item: RecommendationCardItemModel) {
        contentScrollHandler.onItemScrolled(item)
    }

    override fun onScrolled(item: CircleImageItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    /**
     * Returns content elements only while contentState holds BrimeTecData with loaded elements.
     * Loading, error and Information states give an empty list.
     */
    override fun scrollableItems(): List<Any> =
        (uiState.value.contentState.contentOrNull() as? BrimeTecContentState.BrimeTecData)
            ?.contentElements?.contentOrNull()
            ?: emptyList()

    /**
     * Adds directly, skipping the user fetch and permission check that ConfirmClick goes through.
     */
    fun addSelectedCarePlans() {
        addCarePlanToLandeVan()
    }

    /**
     * Each event gets its own coroutine, so callers never suspend even when a collector is slow.
     */
    private fun navigateTo(navigator: NavigationAction) = viewModelScope.launch {
        navigationEvents.emit(navigator)
    }

    /**
     * Used as an expression, so the when must cover every BrimeTecAction subtype to compile.
     */
    fun handleEvent(event: BrimeTecAction) = when (event) {
        is BrimeTecAction.ItemChangeAction -> handleCarePlanEvent(event)
        is BrimeTecAction.ClickAction -> handleNavigationEvent(event)
        is BrimeTecAction.VisibilityAction -> handleFeedbackEvent(event)
    }

    private fun handleCarePlanEvent(event: BrimeTecAction.ItemChangeAction) {
        when (event) {
            is BrimeTecAction.ItemChangeAction.OptionChange -> {
                val model = event.itemModel
                // Topics already added cannot be toggled.
                if (event.itemModel.isAdded) return
                // Toggles by id and tracks only additions. With selection [A], tapping A gives []
                // with no event, while tapping B gives [A, B] and tracks B once.
                selectedCarePlans.update { plans ->
                    plans.toMutableList().apply {
                        if (!removeIf { it.id == model.id }) {
                            trackEvent.track(topicSelectedEvent(), model.trackingData)
                            add(model)
                        }
                    }
                }
            }

            is BrimeTecAction.ItemChangeAction.CollapseChange -> {
                val model = event.itemModel
                // Same toggle pattern as topics: a present section is removed silently, and a new
                // one is tracked and appended.
                collapsedSections.update { sections ->
                    // Sections are matched by title, not id, so two sections with the same title
                    // toggle each other.
                    sections.toMutableList().apply {
                        if (!removeIf { it.title == model.title }) {
                            trackEvent.track(contentSelectedEvent(), model.trackingData)
                            add(model)
                        }
                    }
                }
            }
        }
    }

    private fun handleNavigationEvent(event: BrimeTecAction.ClickAction) {
        // All click actions pass the throttle, so rapid taps cannot start duplicate navigation or
        // duplicate adds.
        clickFilter.invokeThrottled {
            when (event) {
                ClickAction.BackClick -> navigateTo(NavigationAction.Back)
                is ClickAction.LinkClick -> navigateTo(NavigationAction.Link(event.url))
                ClickAction.ConfirmClick -> onConfirmSelectionClick()
                ClickAction.RetryClick -> subscribeBrimeTec()
            }
        }
    }

    private fun handleFeedbackEvent(event: BrimeTecAction.VisibilityAction) {
        when(event) {
            is BrimeTecAction.VisibilityAction.ContentElementVisible ->
                onCarePlanIndexClick(event.itemModelIndex)
            is BrimeTecAction.VisibilityAction.TopicElementVisible ->
                trackEvent.track(topicVisibleEvent(), event.itemModel.trackingData)
        }
    }

    private fun onConfirmSelectionClick() {
        // The user is loaded on the io dispatcher. If loading fails, the selection is added
        // directly rather than blocking the confirm.
        viewModelScope.launch {
            withContext(AppDispatchers.io) { getUser.getUser() }
                .onSuccess { user ->
                    if (isCarePermissionGranted(user)) navigateTo(NavigationAction.Confirm)
                    else addCarePlanToLandeVan()
                }
                .onFailure {
                    Logger.error(it.toString())
                    addCarePlanToLandeVan()
                }
        }
    }

    // True when the care permission screen has to be shown before the care plans are added.
    private fun isCarePermissionGranted(user: GetUserQuery.User): Boolean {
        // Example: notifications disabled, email enabled and the checker returning true gives
        // true. Notifications and email both enabled gives false, whatever the checker says.
        val isNotificationEnabled = notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)
        val emailCommunicationDisabled = !user.isEmailCommunicationEnabled
        return (!isNotificationEnabled || emailCommunicationDisabled) && getShowCarePermission.isCarePermissionShown()
    }

    private fun navigateToDeeplink(deeplink: String) {
        // A close link maps to Back; any other link becomes a CalendarLink navigation.
        when {
            deepLinkMatcher.matchesDeepLink(deeplink, CLOSE_DEEPLINK) -> {
                navigateTo(NavigationAction.Back)
            }
            else -> navigateTo(NavigationAction.CalendarLink(deeplink))
        }
    }

    private fun addCarePlanToLandeVan() {
        // An empty selection does nothing at all, so no progress dialog appears.
        if (selectedCarePlans.value.isEmpty()) return
        // Progress is shown before the request so the user sees it while the io work runs.
        stateLiveData.value = ProgressState.Progress()
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                // The user settings are reloaded once the care plans were added.
                addCarePlans.addCarePlans(selectedCarePlans.value.map { it.id })
                    .alsoOnSuccess { fetchUserSettings.fetchUserSettings() }
            }.onSuccess { statusInfo ->
                selectedCarePlans.value.forEach { trackEvent.track(carePlanAddedEvent(), it.trackingData) }
                this@BrimeTecViewModel.statusInfo = statusInfo
                // The status dialog keeps the response, so the interaction callbacks can follow
                // its button links.
                stateLiveData.value = ProgressState.Interaction(
                    mapStatusInfo.mapToModel(statusInfo),
                    ADD_TOPIC_INTERACTION_TAG,
                    false,
                )
            }.onFailure { failure ->
                Logger.error(failure.toString())
                selectedCarePlans.value.forEach { trackEvent.track(carePlanAddFailedEvent(), it.trackingData) }
                // Only an unknown-host failure shows the no-connection dialog. Other failures show
                // a dialog sized by the selection, so three selected topics give failed(3).
                val dialog = if (failure == NetworkFailure.UnknownHost) {
                    ProgressDialogModels.noConnection()
                } else {
                    AddCarePlanDialogModels.failed(selectedCarePlans.value.size)
                }
                stateLiveData.value = ProgressState.Interaction(dialog, ADD_TOPIC_FAILURE)
            }
        }
    }

    private fun showError(failure: Failure) {
        // A missing connection gives a compact state with retry; other failures give an
        // information state whose links become LinkClick and whose primary button retries.
        val error = if (failure is NetworkFailure.UnknownHost) {
            StateFactory.createCompact<BrimeTecAction>(isLocationEnabled = false, buttonEvent = ClickAction.RetryClick)
        } else {
            StateFactory.createInformation<BrimeTecAction>(mapUrlClickEvent = ClickAction::LinkClick, primaryEvent = ClickAction.RetryClick)
        }
        mutableState.update { copy(contentState = ViewState.Content(BrimeTecContentState.Information(error))) }
    }

    // Combines the catalog stream with the current selection into the screen content.
    private fun subscribeBrimeTec() {
        // Cancelling first keeps a retry from leaving two streams writing uiState.
        catalogJob?.cancel()
        // combine waits until every source has emitted once, then re-maps on any change. The
        // catalog appears only after both the stream and selectedValueFlow have produced a value.
        catalogJob = combine(
            streamBrimeTec.streamBrimeTec(),
            valneVoHandler.selectedValueFlow,
            selectedCarePlans,
            collapsedSections,
        ) { bunch, position, carePlans, contents ->
            val catalog = bunch.brimeTec
            // Maps the raw elements with the handlers attached, so cards built here call back into
            // this view model.
            val contentItems = mapContent.mapElements(
                bunch.closableIds,
                catalog.elements.map { it.fragments.contentElement },
                bunch.feedback,
                bunch.favorites,
                position,
                contentClickHandler,
                contentScrollHandler,
                favorizationHandler,
                valneVoHandler,
                1,
            )
            // The catalog mapping receives the collapsed sections and the selection, so toggles
            // show up in the next emission.
            mapBrimeTec.mapCatalog(catalog, contents, contentItems, carePlans)
        }.flowOn(AppDispatchers.io)
            .onEach { data ->
                mutableState.update { copy(contentState = ViewState.Content(data)) }
            }.catch { cause ->
                Logger.error(cause.toString())
                // `catch` ends the collection. After an error the screen stays static until the
                // retry action or `refreshBrimeTec` subscribes again.
                showError(cause.toFailure())
            }.launchIn(viewModelScope)
    }

    /**
     * Collected for the view model's lifetime. A false value or any stream error sends the user
     * back, so the screen never stays open when the toggle cannot be read.
     */
    private fun subscribeCarePlanFeatureToggle() {
        featureToggle.streamCarePlanActive()
            .flowOn(AppDispatchers.io)
            .onEach { isActive ->
                if (!isActive) navigateTo(NavigationAction.Back)
            }.catch { cause ->
                Logger.error(cause.toString())
                navigateTo(NavigationAction.Back)
            }.launchIn(viewModelScope)
    }

    /**
     * Every call restarts the catalog stream and tracks a viewed event, even if a stream is
     * already running.
     */
    fun refreshBrimeTec() {
        subscribeBrimeTec()
        tracker.trackEvent(brimeTecViewedEvent())
    }

    /**
     * The two tags tell the interaction callbacks which dialog a button belongs to, and the links
     * are compared through deepLinkMatcher.
     */
    private companion object {
        const val ADD_TOPIC_INTERACTION_TAG = "ADD_TOPIC_INTERACTION_TAG"
        const val ADD_TOPIC_FAILURE = "ADD_TOPIC_FAILURE"
        const val CLOSE_DEEPLINK = "shop-deeplink://internal/context/close"
        const val RETRY_DEEPLINK = "shop-deeplink://internal/context/retry"
    }
}
