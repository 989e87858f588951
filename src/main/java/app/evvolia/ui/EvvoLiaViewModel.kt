/*
 * Loads home conditions on the IO dispatcher, maps them to card items and publishes loading,
 * items, error and navigation state through LiveData. Every screen event from the progress button
 * and the dialog goes through clickFilter before it changes state. viewItemLiveData tracks the
 * inline progress or error item, while stateLiveData drives the dialog, and navigationLiveData
 * carries one-off events. Loading starts only when reload or the error button calls it.
 */
package app.evvolia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.home.model.HomeConditionItemModel
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.registry.GetEvvoLiaUseCase
import app.shop.items.ShoppingListItemMapper
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import strings.Strings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import progress2.ProgressViewAction
import progress2.ProgressViewData
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

class EvvoLiaViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getEvvoLia: GetEvvoLiaUseCase,
    private val mapEvvoLia: ShoppingListItemMapper,
) : ViewModel(), ProgressButtonItemModel, ProgressDialogView {

    /**
     * Navigation is kept in a SingleLiveEvent apart from the state LiveData, and only the
     * read-only view is exposed.
     */
    private val navigationMutable = SingleLiveEvent<EvvoLiaNavigation>()
    val navigationLiveData: LiveData<EvvoLiaNavigation> = navigationMutable

    private val stateMutable = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val viewItemLiveData: LiveData<ViewItem> = stateMutable

    private val itemsMutable = MutableLiveData<List<HomeConditionItemModel>>(listOf())
    val itemsLiveData: LiveData<List<HomeConditionItemModel>> = itemsMutable

    override val stateLiveData: MutableLiveData<ProgressState> = MutableLiveData()

    /**
     * Unthrottled entry point, unlike onClick, which also reloads.
     */
    fun reload() {
        loadEvvoLia()
    }

    private fun loadEvvoLia() {
        // This is set before launching so the progress item shows at once, and the call must run
        // on the main thread.
        stateMutable.setValue(ViewItem.ProgressItem())
        viewModelScope.launch {
            // Only the fetch runs on IO; the result handlers below run back in viewModelScope, so
            // setValue is allowed there.
            withContext(AppDispatchers.io()) {
                getEvvoLia.fetchConditions()
            }.onSuccess {
                // An empty result emits Empty navigation, yet the mapping and state reset below
                // still run, giving an empty item list.
                if (it.isEmpty()) // no home conditions available
                    navigationMutable.setValue(EvvoLiaNavigation.Empty)

                val viewItems = mapEvvoLia.mapItems(it)
                itemsMutable.setValue(viewItems)
                stateMutable.setValue(ViewItem.EmptyItem)

            }.onFailure {
                // Passes this view model as the error item's button model, and its onClick
                // reloads.
                stateMutable.setValue(ViewStateFactory.createErrorItem(this@EvvoLiaViewModel))
            }
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            loadEvvoLia()
        }
    }

    /**
     * Dismissing the dialog both emits Empty navigation and hides it.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            navigationMutable.setValue(EvvoLiaNavigation.Empty)
            stateLiveData.setValue(ProgressState.Hidden)
        }
    }

    override fun onUrlInteraction(urlInteraction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            stateLiveData.setValue(ProgressState.Hidden)
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigationMutable.setValue(EvvoLiaNavigation.Link(url))
        }
    }

    fun onRetry() {
        clickFilter.invokeThrottled {
            navigationMutable.setValue(EvvoLiaNavigation.Retry)
        }
    }

    fun onResetFilters() {
        // Shows the dialog built from defaultState.
        clickFilter.invokeThrottled {
            stateLiveData.setValue(ProgressState.Interaction(defaultState))
        }
    }

    companion object {
        val defaultState = ProgressViewData(
            icon     = CatchViewDrawables.dialogIcon,
            title = TextWrapper(Strings.headline),
            message = TextWrapper(Strings.subtitle),
            primaryAction = ProgressViewAction(TextWrapper(Strings.buttonLeft)),
            secondaryAction = ProgressViewAction(TextWrapper(Strings.buttonRight))
        )
    }
}
