package app.resources

import androidx.lifecycle.SavedStateHandle
import app.country3.CountryCodeProvider
import countryqualifier.COUNTRY_CODE_PROVIDER_QUALIFIER
import featuretoggle.FeatureToggle
import featuretoggle.STORE_ID_FEATURE_TOGGLE_QUALIFIER
import filequalifier.CONTENT_PATH_FILE_WRITER_QUALIFIER
import filter.CLICK_FILTER_QUALIFIER
import filter.Filter
import item.ITEM_SERVICE_QUALIFIER
import app.legitimacy.LegitimacyViewModel
import legitimacyqualifier.LEGITIMACY_USE_CASE_QUALIFIER
import legitimacyusecase.LegitimacyUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import push.NOTIFICATION_CHANNEL_CHECKER_QUALIFIER
import app.push.NotificationChannelChecker
import trackingqualifier.TRACKING_QUALIFIER
import upload.UPLOAD_ATTACHMENTS_QUERY_QUALIFIER

// Registers the module with Koin once, on first access
private val loadViewModelModule by lazy { loadKoinModules(viewModelModule) }

/**
 * Callers must pass the id first and a SavedStateHandle among the parameters; both are read from
 * the creation parameters, not from Koin.
 */
internal val viewModelModule = module {

    // component1() casts the first parameter to String, so a missing or non-String first argument
    // fails when the view model is created.
    viewModel { parameters ->
        val id: String = parameters.component1()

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

        val notificationChannelChecker =
            get<NotificationChannelChecker>(
                qualifier = NOTIFICATION_CHANNEL_CHECKER_QUALIFIER
            )

        // Each qualifier used here needs a definition in a loaded module, or resolution throws
        // when the view model is created.
        LegitimacyViewModel(
            countryCodeProvider = countryCodeProvider,
            legitimacyUseCase = legitimacyUseCase,
            featureToggle = featureToggle,
            clickFilter = clickFilter,
            id = id,
            notificationChannelChecker = notificationChannelChecker,
            itemService = get(qualifier = ITEM_SERVICE_QUALIFIER),
            savedStateHandle = parameters.get<SavedStateHandle>(),
            tracker = get(qualifier = TRACKING_QUALIFIER),
            uploadQuery = get(qualifier = UPLOAD_ATTACHMENTS_QUERY_QUALIFIER),
            fileWriter = get(qualifier = CONTENT_PATH_FILE_WRITER_QUALIFIER)
        )
    }
}

/**
 * Call this before resolving LegitimacyViewModel. Repeated calls don't reload the module.
 */
fun injectViewModelModule() = loadViewModelModule
