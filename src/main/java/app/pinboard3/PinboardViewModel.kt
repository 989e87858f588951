/*
 * Drives the pinboard screen by loading the pinboard's entries on the IO dispatcher, mapping them
 * to item models and publishing the result through LiveData streams: the overall view state, the
 * item list, the pinboard title, the bottom-sheet menu state and one-shot navigation targets. The
 * class is itself the listener for the interaction buttons, item clicks and bottom-sheet menu
 * clicks, and every click handler runs inside clickFilter's throttle. selectedItem is the shared
 * state between them: onClicked must store an item before the menu's inquiry or delete actions can
 * use it.
 */
package app.pinboard3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.extensions.removeLastWhere
import app.pinboard2.PinboardItemModel
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.pinboard.ui.PinboardInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import di.module.MenuStrings
import events.PinboardEvents
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import store.listing.ListingItemMapper
import ui.bottomsheet.menu.BottomSheetMenuItem
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuListener
import ui.bottomsheet.menu.BottomSheetMenuState
import app.di18.EntryLoader
import app.di18.FavoriteService

/**
 * ViewModel for the pinboard screen.
 */
internal class PinboardViewModel(
    private val pinboardId: String,
    private val getPinboard: EntryLoader,
    private val removePinboardItem: FavoriteService,
    private val mapPinboardItems: ListingItemMapper,
    private val trackEvent: EventTracker,
    private val tracker: ScreenEventTracker,
    private val clickFilter: ThrottledInvoker
) : ViewModel(), ProgressButtonItemModel, PinboardItemModel.PinboardListener, BottomSheetMenuListener {

    companion object {
        /**
         * onItemClicked dispatches on these titles, so a new entry needs a matching title branch
         * there or its click does nothing.
         */
        val defaultMenuItems = listOf(
            BottomSheetMenuItem(CatchViewDrawables.createInquiry, MenuStrings.createInquiry),
            BottomSheetMenuItem(CatchViewDrawables.deleteItem, MenuStrings.deleteItem)
        )

    }

    /**
     * Set when an item's menu opens and read by the inquiry tracking and by deleteSelectedItem;
     * nothing here clears it, so it keeps the last tapped item.
     */
    private var selectedItem: PinboardItemModel? = null

    private val navigationEventQueue = SingleLiveEvent<NavigationTarget>()

    /**
     * Data stream that notifies listeners about navigational events such as
     * deeplinks or opening web pages.
     */
    val navigationEvents: LiveData<NavigationTarget> = navigationEventQueue

    private var actionsState = MutableLiveData<BottomSheetMenuState>()

    val actions: LiveData<BottomSheetMenuState> = actionsState
    /**
     * Satisfies the menu listener's state by handing out the same stream as actions.
     */
    override val state get() = actions

    /**
     * Starts as a progress item so the screen shows loading before the first fetch; loadPinboard
     * sets it to EmptyItem once items are available.
     */
    private val pinboardStateData = MutableLiveData<ViewItem>(ViewItem.ProgressItem())

    /**
     * Data stream that provides state of the pinboard.
     */
    val pinboardState: LiveData<ViewItem> = pinboardStateData

    /**
     * Holds the loaded pinboard's title on a successful non-empty load and is reset to an empty
     * string on an empty result or a failure.
     */
    private val errorMessageData = MutableLiveData<String>("")

    /**
     * Data stream that provides the title of the loaded pinboard, or an empty string.
     */
    val errorMessage: LiveData<String> = errorMessageData

    private val itemsData = MutableLiveData<List<PinboardItemModel>>(emptyList())

    /**
     * Data stream that provides pinboard's items.
     */
    val items: LiveData<List<PinboardItemModel>> = itemsData

    /**
     * Loads pinboard data for this view.
     */
    fun refreshPinboard() {
        // Only this entry point records the screen event; the retry button calls loadPinboard
        // directly, so retries are not tracked as a new screen open.
        tracker.trackScreen(PinboardEvents.pinboardOpened())

        loadPinboard()
    }

    fun onBrowseClick() {
        clickFilter.invokeThrottled {
            navigationEventQueue.value = NavigationTarget.Empty
        }
    }

    /**
     * Sends one event per position in the inclusive range, skipping positions past the list end;
     * with four items, positions 3 to 5 track only position 3. A reversed range or missing list
     * tracks nothing.
     */
    fun trackItemsViewed(fromPosition: Int, toPosition: Int) {
        val data = items.value

        if (data == null || fromPosition > toPosition) {
            return
        }

        for (position in fromPosition..toPosition) {
            data.getOrNull(position)?.let {
                trackEvent.track(PinboardEvents.itemsViewed(), it.trackingData)
            }
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // A tag that names no PinboardInteractionTag makes valueOf throw; it becomes null and
            // falls through to the no-op branch.
            val tag: PinboardInteractionTag? = try {
                PinboardInteractionTag.valueOf(button.tag)
            } catch (e: Exception) {
                null
            }
            when (tag) {
                PinboardInteractionTag.EXPLORE_IDEAS -> {
                    navigationEventQueue.value = NavigationTarget.Link("shop-deeplink://discover")
                }

                PinboardInteractionTag.RETRY -> {
                    loadPinboard()
                }

                else -> {
                    // no-op
                }
            }
        }
    }

    override fun onItemClicked(item: BottomSheetMenuItemModel) {
        clickFilter.invokeThrottled {
            when (item.title) {
                MenuStrings.createInquiry -> {
                    // selectedItem can be null here if the menu was opened some other way, so the
                    // tracking data is passed as nullable.
                    trackEvent.track(PinboardEvents.createInquiryClick(), selectedItem?.trackingData)
                    navigationEventQueue.value = NavigationTarget.Link("shop-deeplink://call/create-inquiry")
                    actionsState.value = BottomSheetMenuState.Hidden
                }

                MenuStrings.deleteItem -> {
                    deleteSelectedItem()
                }
            }
        }
    }

    override fun onClicked(item: PinboardItemModel) {
        clickFilter.invokeThrottled {
            selectedItem = item
            actionsState.value = BottomSheetMenuState.Show(defaultMenuItems)
        }
    }

    /**
     * The click is tracked even when the item has no target URL and no navigation follows.
     */
    override fun onSecondaryClicked(item: PinboardItemModel) {
        clickFilter.invokeThrottled {
            trackEvent.track(PinboardEvents.secondaryActionClick(), item.trackingData)
            val targetUrl = item.targetUrl
            if (targetUrl != null) {
                navigationEventQueue.value = NavigationTarget.Link(targetUrl)
            }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigationEventQueue.value = NavigationTarget.Link(url)
        }
    }

    /**
     * The removal call runs on the IO dispatcher; the list is updated locally only on success, and
     * the sheet is hidden on both outcomes so a failure does not leave it open.
     */
    private fun deleteSelectedItem() {
        val item = selectedItem
        if (item != null) {
            viewModelScope.launch {
                val changeResult = withContext(AppDispatchers.io()) {
                    removePinboardItem.addFavorite(pinboardId, item.contentId)
                }

                changeResult.onSuccess {
                    removeItemById(contentId = item.contentId)
                    actionsState.value = BottomSheetMenuState.Hidden
                }.onError {
                    Logger.error(it.toString())
                    actionsState.value = BottomSheetMenuState.Hidden
                }
            }
        } else {
            Logger.warning("selectedItem is null")
        }
    }

    /**
     * Progress is shown before the launch so a retry visibly resets the screen. A success with
     * items publishes the mapped list and the title; an empty success switches to the
     * explore-ideas prompt; a failure shows a retry-tagged item.
     */
    private fun loadPinboard() {
        pinboardStateData.value = ViewItem.ProgressItem()

        viewModelScope.launch {
            val pinboardResult = withContext(AppDispatchers.io()) {
                getPinboard.fetchItem(pinboardId)
            }

            pinboardResult.onSuccess { resultItem ->
                if (resultItem.items.isNotEmpty()) {
                    itemsData.value = mapPinboardItems.buildItems(this@PinboardViewModel, resultItem.items)
                    errorMessageData.value = resultItem.title
                    pinboardStateData.value = ViewItem.EmptyItem
                } else {
                    showEmptyState()
                    errorMessageData.value = ""
                }
            }.onError { error ->
                Logger.error(error.toString())
                // An unknown-host failure gets the generic error interaction tagged RETRY; any
                // other error gets the pinboard's own retry item, and both lead back here through
                // onClick.
                pinboardStateData.value = if (error == NetworkFailure.UnknownHost) {
                    ViewStateFactory.buildErrorInteraction(
                            this@PinboardViewModel,
                            interactionButtonTag = PinboardInteractionTag.RETRY.name
                    )
                } else {
                    PinboardInteractionFactory.createRetryItem(this@PinboardViewModel)
                }

                errorMessageData.value = ""
            }
        }
    }

    /**
     * Works on a copy so the LiveData receives a new list. After the removal, a list that is now
     * empty switches the screen to the explore-ideas state; a missing list is published as empty
     * without that switch.
     */
    private fun removeItemById(contentId: String) {
        val sourceData = itemsData.value
        val result = sourceData?.toMutableList()
        result?.removeLastWhere { model -> model.contentId == contentId }
        itemsData.value = result ?: emptyList()

        if (result != null && result.isEmpty()) {
            showEmptyState()
        }
    }

    private fun showEmptyState() {
        pinboardStateData.value = PinboardInteractionFactory.createExploreIdeasItem(this)
    }
}
