/*
 * Registers Koin bindings for the advice feature. Three mappers are bound as factories, each under
 * a type qualifier, so every lookup builds a new instance. The AdviceViewModel definition pulls
 * those mappers through their qualifiers, takes other shared dependencies by their qualifiers, and
 * reads four values positionally from the parameters passed at creation.
 */
package advice

import app.tracking3.trackerQualifier
import app.gateway.model.InquiryDeepLinkParameter
import app.di15.throttledInvokerQualifier
import app.mapping2.BannerMapper
import app.mapping2.DisclaimerMapper
import app.mapping2.OptionMapper
import app.di13.setSelectedInquiryTypeQualifier
import app.settings.flowProviderQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each key qualifies by its mapper's own class, and the view model below looks them up by these
 * values.
 */
val configStateKey = TypeQualifier(BannerMapper::class)

val listStateKey = TypeQualifier(OptionMapper::class)

val detailStateKey = TypeQualifier(DisclaimerMapper::class)

fun Module.defineModules() {
    factory(configStateKey) {
        BannerMapper()
    }

    factory(listStateKey) {
        OptionMapper()
    }

    factory(detailStateKey) {
        DisclaimerMapper()
    }

    // The caller must supply parameters in this order: subject at 0, source at 1, description at
    // 2, then the view model's separate source at 3. Reading them here as description, source,
    // subject does not change those positions.
    viewModel { params ->
        AdviceViewModel(
            clickFilter = get(throttledInvokerQualifier),
            inquiryDeepLinkParameter = InquiryDeepLinkParameter(
                description = params.get(2),
                source = params.get(1),
                subject = params.get(0)
            ),
            source = params.get(3),
            mapAdviceGatewayDisclaimer = get(detailStateKey),
            mapAdviceGatewayOptions = get(listStateKey),
            mapAdviceGatewayRatingBanner = get(configStateKey),
            streamSettings = get(flowProviderQualifier),
            setSelectedInquiryType = get(setSelectedInquiryTypeQualifier),
            tracker = get(trackerQualifier)
        )
    }
}
