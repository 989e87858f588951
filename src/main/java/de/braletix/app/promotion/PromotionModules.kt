package de.braletix.app.promotion

import app.di15.featureFlagsQualifier
import app.tracking3.trackerQualifier
import coupon.result.CouponResultMapper
import featuretoggle.storeIdKey
import inquiry.date.inquiryDateServiceKey
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import promotion.activation.PromotionActivationViewModel
import raffle.viewmodel.RaffleViewModel

private val promotionModule = module {
    factory { CouponResultMapper() }
    viewModel { (code: String?) ->
        PromotionActivationViewModel(
            code = code,
            clickFilter = get(featureFlagsQualifier),
            featureToggle = get(storeIdKey),
            mapActivationResult = get(),
            sendActivationCode = get(inquiryDateServiceKey),
            tracker = get(trackerQualifier)
        )
    }
    viewModel { RaffleViewModel(clickFilter = get(featureFlagsQualifier), tracker = get(trackerQualifier)) }
}

private val loaded by lazy { loadKoinModules(promotionModule) }

/**
 * Loads the view models of the promotion screens into Koin; only the first call loads them.
 */
fun injectPromotionModules() {
    loaded
}
