/*
 * Caches four feature toggle flags by collecting each toggle stream in its own job and storing the
 * latest value in a private field. The getters only read that cached value. Each flag is false
 * until init has been called and its stream has emitted. A stream error is logged and resets its
 * flag to false. After that, collection stops until init is called again.
 */
package app.deeplink3

import app.coroutines.AppDispatchers
import featuretoggle.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Caches feature toggle states for deep link handling decisions.
 */
class FeatureToggleState(private val featureToggle: FeatureToggle) : CoroutineScope {

    private val scope = CoroutineScope(AppDispatchers.Default.get())
    /**
     * Delegates to the private scope, so launchIn(this) starts every collector on the Default
     * dispatcher scope.
     */
    override val coroutineContext get() = scope.coroutineContext

    /**
     * Each flag defaults to false, which the getters return before the first emission.
     */
    private var legitimationEnabled = false
    private var loyaltyEnabled = false
    private var promotionActive = false
    private var purchaseEnabled = false

    /**
     * Each job is kept so that a repeated init can cancel the old collector before starting a new
     * one.
     */
    private var legitimationJob: Job? = null
    private var loyaltyJob: Job? = null
    private var promotionJob: Job? = null
    private var purchaseJob: Job? = null

    /**
     * Can be called more than once, because each helper cancels its previous job first and so
     * avoids duplicate collectors.
     */
    fun init() {
        initLegitimationEnabled()
        initLoyaltyEnabled()
        initPromotionActive()
        initPurchaseEnabled()
    }

    private fun initLegitimationEnabled() {
        legitimationJob?.cancel()
        legitimationJob = featureToggle
            .streamKeyCustomerLegitimationEnabled()
            .flowOn(AppDispatchers.Default.get())
            .onEach { legitimationEnabled = it }
            .catch {
                Logger.error(it.toString())
                legitimationEnabled = false
            }
            .launchIn(this)
    }

    private fun initLoyaltyEnabled() {
        loyaltyJob?.cancel()
        loyaltyJob = featureToggle
            .streamLoyaltyEnabled()
            .flowOn(AppDispatchers.Default.get())
            .onEach { loyaltyEnabled = it }
            .catch {
                Logger.error(it.toString())
                loyaltyEnabled = false
            }
            .launchIn(this)
    }

    private fun initPromotionActive() {
        promotionJob?.cancel()
        promotionJob = featureToggle
            .streamPromotionActive()
            .flowOn(AppDispatchers.Default.get())
            .onEach { promotionActive = it }
            .catch {
                Logger.error(it.toString())
                promotionActive = false
            }
            .launchIn(this)
    }

    private fun initPurchaseEnabled() {
        purchaseJob?.cancel()
        purchaseJob = featureToggle
            .streamPurchaseEnabled()
            .flowOn(AppDispatchers.Default.get())
            .onEach { purchaseEnabled = it }
            .catch {
                Logger.error(it.toString())
                purchaseEnabled = false
            }
            .launchIn(this)
    }

    /**
     * Reads the cached value without suspending, so it reflects only the last value collected.
     */
    fun isLoyaltyEnabled(): Boolean = loyaltyEnabled
    fun isPromotionActive(): Boolean = promotionActive
    fun isPurchaseEnabled(): Boolean = purchaseEnabled
}
