/*
 * Loads the user's threads, sorts them newest first, maps them to item models and publishes them
 * through LiveData. A separate state value holds what is shown next to the list: a progress item
 * while loading, an empty-state button, an error item, or EmptyItem. Every click handler runs its
 * work inside clickFilter and reports navigation through a one-shot event stream. The view model
 * is also the listener for every item and button it creates, so their clicks come back here.
 */
package app.thread.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.deeplink3.DeepLinks
import app.graphql.GetInquiriesQuery
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import app.throttle.ThrottledInvoker
import thread.GetThreadListUseCase
import app.thread.tracking.threadItemClickEvent
import app.thread.tracking.threadOverviewRefreshEvent
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ThreadOverviewViewModel internal constructor(
    private val getInquiries: GetThreadListUseCase,
    private val tracker: ScreenEventTracker,
    private val mapThreadItems: ThreadItemMapper,
    private val clickFilter: ThrottledInvoker,
) : ViewModel(),
    ProgressButtonItemModel,
    ThreadItemModel.Listener {
    /**
     * One-shot stream, so a navigation target is handled once and not sent again to a new observer
     * after a configuration change.
     */
    private val pendingEvents = SingleLiveEvent<LinkTarget>()
    val events: LiveData<LinkTarget> = pendingEvents

    private val mutableState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state: LiveData<ViewItem> = mutableState

    private val mutableThreads = MutableLiveData<List<ThreadItemModel>>(emptyList())
    val threads: LiveData<List<ThreadItemModel>> = mutableThreads

    override fun onItemClick(item: ThreadItemModel) {
        clickFilter {
            tracker.trackEvent(threadItemClickEvent())
            pendingEvents.value = LinkTarget.Link(DeepLinks.inboxThreadLink(item.threadId))
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter {
            // Tags come from the buttons built in ThreadOverviewButtons. Any other tag is ignored,
            // so a new button needs its own branch here.
            when (button.tag) {
                "default_error_primary" -> updateThreads()
                "empty_state_primary" ->
                    pendingEvents.value = LinkTarget.Missing
            }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            pendingEvents.value = LinkTarget.Link(url)
        }
    }

    fun onEmptyStateAction() {
        clickFilter {
            pendingEvents.value = LinkTarget.Empty
        }
    }

    /**
     * Only this path records the refresh event. A retry from the error button reloads without
     * tracking.
     */
    fun onRefresh() {
        tracker.trackScreen(threadOverviewRefreshEvent())
        updateThreads()
    }

    private fun updateThreads() {
        // Progress is set at once on the calling thread, before the coroutine starts, so loading
        // shows right away.
        mutableState.value = ViewItem.ProgressItem()

        viewModelScope.launch {
            val result =
                withContext(AppDispatchers.io) {
                    // Sorting and mapping run only on a successful result, and both stay on the io
                    // dispatcher.
                    getInquiries.getThreads()
                        .map { it.sortedWith(ThreadComparator()) }
                        .map { threads -> mapThreadItems.toItems(threads, this@ThreadOverviewViewModel) }
                }

            result
                .onSuccess { threads ->
                    mutableThreads.value = threads
                    // An empty result also clears the old list and shows the empty-state button
                    // instead.
                    mutableState.value =
                        if (threads.isEmpty()) {
                            ThreadOverviewButtons.emptyStatePrimaryButton(this@ThreadOverviewViewModel)
                        } else {
                            ViewItem.EmptyItem
                        }
                }
                .onError {
                    // On error the old thread list is kept, and only the state changes to the
                    // error item.
                    Logger.error(it.toString())
                    mutableState.value = ThreadOverviewButtons.secondaryButton(this@ThreadOverviewViewModel)
                }
        }
    }

    // Orders threads by descending update value.
    private class ThreadComparator : Comparator<GetInquiriesQuery.Inquiry> {
        /**
         * Arguments are swapped to sort in descending order. For example, threads updated at 5 and
         * 9 come out with 9 first.
         */
        override fun compare(
            lhs: GetInquiriesQuery.Inquiry,
            rhs: GetInquiriesQuery.Inquiry,
        ): Int {
            return compareValues(rhs.thread.lastUpdatedAt, lhs.thread.lastUpdatedAt)
        }
    }
}
