/*
 * Declares a Koin module that builds LegitimacyViewModel from qualified dependencies.
 * injectViewModelModule loads this module into the global Koin context through a lazy property, so
 * only the first call registers it and later calls do nothing. Koin must already be started before
 * that first call.
 */
package app.resources

import androidx.lifecycle.SavedStateHandle
import app.country3.CountryCodeProvider
import app.country3.CountryModule.qualifier as COUNTRY_CODE_PROVIDER_QUALIFIER
import featuretoggle.FeatureToggle
import featuretoggle.featureToggleKey as STORE_ID_FEATURE_TOGGLE_QUALIFIER
import app.data.file.fileDownloaderQualifier as CONTENT_PATH_FILE_WRITER_QUALIFIER
import app.di15.throttledInvokerQualifier as CLICK_FILTER_QUALIFIER
import app.throttle.ThrottledInvoker as Filter
import di2.itemServiceKey as ITEM_SERVICE_QUALIFIER
import app.legitimacy.LegitimacyViewModel
import media.attachmentQualifier as LEGITIMACY_USE_CASE_QUALIFIER
import app.attachment3.AttachmentFactory as LegitimacyUseCase
import media.attachmentFactoryModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.push.getNotificationChannelCheckerClass
import app.push.NotificationChannelChecker
import app.tracking3.trackerQualifier as TRACKING_QUALIFIER
import app.attachment.upload.qualifier as UPLOAD_ATTACHMENTS_QUERY_QUALIFIER

// Registers the module with Koin once, on first access
private val loadViewModelModule by lazy { loadKoinModules(viewModelModule) }

internal val viewModelModule = module {
    // The attachment factory, file picker and camera helper of the legitimacy screen.
    attachmentFactoryModule()

    // The first parameter must be the String key. The SavedStateHandle is found among the same
    // parameters by type. A caller that omits the key, or passes a different type first, fails
    // when the ViewModel is created.
    viewModel { parameters ->
        val id: String = parameters.component1()

        // Each dependency is resolved under its own qualifier. A qualifier with no matching
        // definition makes creation fail rather than yield null.
        val legitimacyUseCase = get<LegitimacyUseCase>(
            qualifier = LEGITIMACY_USE_CASE_QUALIFIER
        )

        val countryCodeProvider =
            get<CountryCodeProvider>(
                qualifier = COUNTRY_CODE_PROVIDER_QUALIFIER
            )
        val featureToggle =
            get<FeatureToggle>(
                qualifier = STORE_ID_FEATURE_TOGGLE_QUALIFIER
            )
        val clickFilter =
            get<Filter>(
                qualifier = CLICK_FILTER_QUALIFIER
            )

        // The qualifier comes from a function call, which runs each time this factory builds a
        // ViewModel.
        val notificationChannelChecker =
            get<NotificationChannelChecker>(
                qualifier = getNotificationChannelCheckerClass()
            )

        // Dependencies passed without an explicit type are resolved by the parameter type of the
        // constructor together with the given qualifier.
        LegitimacyViewModel(
            countryProvider = countryCodeProvider,
            attachmentHelper = legitimacyUseCase,
            featureToggle = featureToggle,
            clickFilter = clickFilter,
            legitimationKey = id,
            notificationChannelChecker = notificationChannelChecker,
            sendLegitimationKeyCustomer = get(qualifier = ITEM_SERVICE_QUALIFIER),
            savedState = parameters.get<SavedStateHandle>(),
            tracker = get(qualifier = TRACKING_QUALIFIER),
            uploadAttachments = get(qualifier = UPLOAD_ATTACHMENTS_QUERY_QUALIFIER),
            writeFile = get(qualifier = CONTENT_PATH_FILE_WRITER_QUALIFIER)
        )
    }
}

/**
 * Returns Unit. It only exists to trigger the lazy registration above.
 */
fun injectViewModelModule() = loadViewModelModule
