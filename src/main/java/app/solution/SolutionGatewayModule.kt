/*
 * Registers Koin definitions: a SettingsMapper factory under its own type qualifier, and a view
 * model built from three runtime parameters plus injected dependencies. The third parameter,
 * article, is passed on as the deep link parameter's description, and the other two keep their
 * names.
 */
package app.solution

import app.di13.AppModules
import app.gateway.model.InquiryDeepLinkParameter
import app.mapping2.SettingsMapper
import app.di15.ServiceKeys
import app.settings.SettingsModule
import app.tracking3.TrackingModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

fun Module.solutionGatewayModule() {
    // The view model resolves its option mapper through this same qualifier, so both registrations
    // must use the same qualifier.
    factory(qualifier = presenterQualifier) { SettingsMapper() }
    // Parameters are passed in the order subject, source, article.
    viewModel { (subject: String?, source: String, article: String?) ->
        SolutionGatewayViewModel(
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            inquiryDeepLinkParameter = InquiryDeepLinkParameter(
                description = article,
                source = source,
                subject = subject
            ),
            mapSolutionGatewayOptions = get(qualifier = presenterQualifier),
            setSelectedInquiryType = get(qualifier = AppModules.setSelectedInquiryTypeQualifier),
            streamSettings = get(qualifier = SettingsModule.flowProviderQualifier),
            tracker = get(qualifier = TrackingModule.trackerQualifier)
        )
    }
}

// Qualifier under which the settings mapper factory is registered.
internal val presenterQualifier = TypeQualifier(SettingsMapper::class)
