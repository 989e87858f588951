/*
 * Declares the Koin definitions for the promotion screens: a coupon result mapper and three view
 * models. injectPromotionModules only reads a lazy property, so loadKoinModules runs on the first
 * call and later calls do nothing. That first call needs Koin to be started already.
 */
package de.braletix.app.promotion

import app.country3.CountryModule
import app.di15.throttledInvokerQualifier
import app.navigation3.countryQualifier
import app.promotion.cards.CardNumberValidator
import app.promotion.cards.ProgressItemMapper
import app.promotion.cards.TopCustomerViewModel
import app.tracking3.trackerQualifier
import coupon.result.CouponResultMapper
import featuretoggle.featureToggleKey
import inquiry.date.expertDateServiceKey
import inquiry.date.inquiryDateServiceKey
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import promotion.activation.PromotionActivationViewModel
import raffle.viewmodel.RaffleViewModel
import usecase.fetchCustomerCardKey
import usecase.streamCustomerCardKey

private val promotionModule = module {
    factory { CouponResultMapper() }
    // Callers pass the activation code, which may be null, as a parameter when they resolve this
    // view model, for example with parametersOf(code).
    viewModel { (code: String?) ->
        PromotionActivationViewModel(
            code = code,
            clickFilter = get(throttledInvokerQualifier),
            featureToggle = get(featureToggleKey),
            mapActivationResult = get(),
            sendActivationCode = get(inquiryDateServiceKey),
            tracker = get(trackerQualifier)
        )
    }
    viewModel { RaffleViewModel(clickFilter = get(throttledInvokerQualifier), tracker = get(trackerQualifier)) }
    viewModel {
        // ProgressItemMapper and CardNumberValidator are built here rather than resolved, so each
        // view model instance gets its own. The validator uses the same country provider as the
        // view model.
        TopCustomerViewModel(
            clickFilter = get(throttledInvokerQualifier),
            countryProvider = get(CountryModule.qualifier),
            featureToggle = get(featureToggleKey),
            fetchCustomerCard = get(fetchCustomerCardKey),
            mapInfoResult = ProgressItemMapper(),
            sendLegacyCardInfo = get(expertDateServiceKey),
            shopUrlProvider = get(countryQualifier),
            streamCustomerCard = get(streamCustomerCardKey),
            validator = CardNumberValidator(get(CountryModule.qualifier), androidContext())
        )
    }
}

/**
 * Kotlin's lazy is synchronized by default, so concurrent first calls still load the module only
 * once. If loading throws, the property stays uninitialized and the next call tries again.
 */
private val loaded by lazy { loadKoinModules(promotionModule) }

/**
 * Loads the view models of the promotion screens into Koin; only the first call loads them.
 */
fun injectPromotionModules() {
    loaded
}
