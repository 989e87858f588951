/*
 * Holds the loyalty card screen state. On creation it combines the card flow with the user flow,
 * maps each pair through GarviLioCardMapper on the IO dispatcher and writes the result into the
 * StateFlow the fragment collects. A failure ends the stream and swaps the progress state for an
 * information state whose primary action, Reset, subscribes again. Clicks are throttled and become
 * one-shot navigation events.
 */
package garvilio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardAction as CardEvent
import app.card.CardViewState
import app.card.withColorInversion
import app.company.GetUserQuery
import app.content.GarviLioCard
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.info.StateFactory
import app.livedata.SingleLiveEvent
import loyalty3.LoyaltyFlowProvider
import app.throttle.ThrottledInvoker
import app.user.di.ObserveUserUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import loyalty2.LoyaltyDestination as LoyaltyNavigation

internal class GarviLioCardViewModel(
    private val clickFilter: ThrottledInvoker,
    private val mapGarviLioCard: GarviLioCardMapper,
    private val streamGarviLioCard: LoyaltyFlowProvider,
    private val streamUser: ObserveUserUseCase,
) : ViewModel() {

    /**
     * Kept so a new subscription can cancel the previous one, leaving at most one collection
     * active.
     */
    private var subscription: Job? = null
    /**
     * Read by the combine lambda on each emission, so later card or user updates map with the
     * value last passed to setCustomerCardVisible.
     */
    private var customerCardVisible = false

    private val uiState = MutableStateHolder(CardViewState())
    val stateFlow: StateFlow<CardViewState> = uiState.asStateFlow()

    private val navigationEvents = SingleLiveEvent<LoyaltyNavigation>()
    val navigation: LiveData<LoyaltyNavigation> = navigationEvents

    init {
        subscribeCustomerCard()
    }

    fun handleEvent(event: CardEvent) {
        // Every action, Reset included, passes the throttle. Link and register clicks both open
        // their URL as a Link destination, and any other action is ignored.
        clickFilter.invokeThrottled {
            when (event) {
                is CardEvent.LinkClick ->
                    navigationEvents.postValue(LoyaltyNavigation.Link(event.url))
                is CardEvent.RegisterClick ->
                    navigationEvents.postValue(LoyaltyNavigation.Link(event.url))
                CardEvent.Reset -> subscribeCustomerCard()
                else -> {}
            }
        }
    }

    fun setCustomerCardVisible(visible: Boolean) {
        customerCardVisible = visible
        // Applied to the current item at once, because the combined flow only maps again on a new
        // card or user emission.
        applyCustomerCardVisible(visible)
    }

    private fun applyCustomerCardVisible(visible: Boolean) {
        uiState.update {
            it.copy(
                itemModel = it.itemModel.withColorInversion(visible)
            )
        }
    }

    private fun subscribeCustomerCard() {
        subscription?.cancel()
        subscription = streamGarviLioCard.observePoints()
            .combine(streamUser.observeUser()) { businessCard: GarviLioCard, user: GetUserQuery.User? ->
                mapGarviLioCard.map(customerCardVisible, businessCard, user)
            }
            .flowOn(AppDispatchers.io())
            .onEach { itemModel ->
                uiState.update {
                    // Each successful mapping resets progressState to the CardViewState default,
                    // which clears an error state left by an earlier failed subscription.
                    it.copy(
                        itemModel = itemModel,
                        showIxreRelButton = true,
                        progressState = CardViewState().progressState
                    )
                }
            }
            .catch { throwable ->
                Logger.log("$throwable")
                // catch handles failures from both flows, the mapper and the update above it. The
                // flow then completes, and no new data arrives until Reset.
                uiState.update {
                    it.copy(
                        progressState = StateFactory.createInformation(
                            mapUrlClickEvent = CardEvent::LinkClick,
                            primaryEvent = CardEvent.Reset
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }
}
