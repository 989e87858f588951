/*
 * Builds the Koin module that wires the inquiry and appointment mappers, use cases and view
 * models, and registers it with Koin lazily. Mappers and use cases are factories, so each lookup
 * gets a new instance. Most factories are stored under a TypeQualifier built from their class, so
 * consumers must look them up with that same qualifier. The `init` functions, either top-level or
 * on `AppModules`, trigger `moduleLazy`, which calls `loadKoinModules` once. Koin must already be
 * started with an Android context before then.
 */
package app.di13

import appointments.AppointmentMapper as Appointments
import app.inquiry5.appointmentsKey
import app.inquiry5.cancelScheduledCallKey
import app.events.InquiryDateViewModel
import de.braletix.app.inquiry.ui.type.InquirySelectTypeViewModel
import de.braletix.app.data.inquiry.model.InquiryData
import app.inquiry6.ClearInquiryUseCase
import app.inquiry6.GetCurrentInquiryUseCase
import app.inquiry6.GetInquiryFlowUseCase
import app.inquiry6.InquiryFormSectionProvider
import app.inquiry6.InquiryStateFactory
import app.inquiry6.InquiryStateUpdater
import app.inquiry6.LoadInquiryItemsUseCase
import app.inquiry6.SendInquiryUseCase
import app.inquiry6.SetSelectedInquiryTypeUseCase
import app.inquiry.InquiryFormViewModel
import app.inquiry3.inquirySendModule
import app.inquiry3.inquiryRequestMapperQualifier as storeStateQualifier
import app.mapping2.AppointmentMapper
import app.mapping2.DateSelectionMapper
import app.mapping2.InquiryDetailsMapper
import app.mapping2.InquiryStepMapper
import app.mapping2.InquirySummaryMapper
import app.mapping2.KitchenSolutionSurveyInputMapper
import app.mapping2.InquiryTypeLabelMapper
import app.mapping2.ProgressCalculator
import media.attachmentFactoryModule
import media.attachmentQualifier
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import appointments2.AppointmentsOverviewViewModel
import app.inquiry.action.InquiryPermissionViewModel
import app.push.NotificationChannelChecker
import app.push.getNotificationChannelCheckerClass as notificationQualifier
import app.data.inquiry.inquiryModelQualifier
import app.data.inquiry.inquiryServiceQualifier
import app.inquiry4.installModules
import app.di15.throttledInvokerQualifier
import app.di15.screenTypeQualifier
import advice.defineModules
import app.di15.dateFormatterQualifier
import app.solution.solutionGatewayModule
import app.data.file.fileDownloaderQualifier
import app.data.store.getQualifier
import app.inquiry.summary.InquiryStepSummaryMapper
import app.tracking3.trackerQualifier
import app.user.userQualifier

/**
 * Each qualifier wraps the class it labels. A qualified factory is only found by a `get` that
 * passes the same qualifier value, not by a plain `get()` of its type.
 */
val inquiryDetailsMapperQualifier: TypeQualifier = TypeQualifier(InquiryDetailsMapper::class)
val clearInquiryQualifier: TypeQualifier = TypeQualifier(ClearInquiryUseCase::class)
val inquirySummaryMapperQualifier: TypeQualifier = TypeQualifier(InquirySummaryMapper::class)
val inquiryFormSectionProviderQualifier: TypeQualifier = TypeQualifier(InquiryFormSectionProvider::class)
val getCurrentInquiryQualifier: TypeQualifier = TypeQualifier(GetCurrentInquiryUseCase::class)
val loadInquiryItemsQualifier: TypeQualifier = TypeQualifier(LoadInquiryItemsUseCase::class)
val dateSelectionMapperQualifier: TypeQualifier = TypeQualifier(DateSelectionMapper::class)
val inquiryTypeLabelMapperQualifier: TypeQualifier = TypeQualifier(InquiryTypeLabelMapper::class)
/**
 * This qualifier labels `KitchenSolutionSurveyInputMapper`, whatever its name suggests, and is
 * what `SendInquiryUseCase` uses to obtain that mapper.
 */
val inquiryQualifier: TypeQualifier = TypeQualifier(KitchenSolutionSurveyInputMapper::class)

// Registers the module with Koin on first access only.
private val moduleLazy = lazy {
    // `appModule` is only read when the lazy is first evaluated, after this file's top-level
    // values have been initialised. `lazy` is synchronized by default, so concurrent first calls
    // still load once. If `loadKoinModules` throws, nothing is cached and the next call retries.
    loadKoinModules(appModule)
}
val sendInquiryQualifier: TypeQualifier = TypeQualifier(SendInquiryUseCase::class)
val setSelectedInquiryTypeQualifier: TypeQualifier = TypeQualifier(SetSelectedInquiryTypeUseCase::class)
val getInquiryFlowQualifier: TypeQualifier = TypeQualifier(GetInquiryFlowUseCase::class)
val inquiryStateFactoryQualifier: TypeQualifier = TypeQualifier(InquiryStateFactory::class)
val inquiryStateUpdaterQualifier: TypeQualifier = TypeQualifier(InquiryStateUpdater::class)

/**
 * Repeated calls are harmless. After the first successful call, reading `moduleLazy.value` returns
 * the cached result without loading again.
 */
fun init() {
    ensureInitialized()
}

private fun ensureInitialized() {
    // Reading `value` is what forces the lazy block to run. The result itself is not used.
    moduleLazy.value
}

/**
 * The `module` lambda runs when this value is first created. The helper calls below therefore
 * execute before the local definitions, and at most once per process.
 */
val appModule = module {
    defineModules()
    solutionGatewayModule()
    inquirySendModule()
    installModules()
    attachmentFactoryModule()

    // This binds the `app.mapping2` `AppointmentMapper` by type without a qualifier. The overview
    // view model's `get<AppointmentMapper>()` resolves to this binding.
    factory {
        AppointmentMapper(
            dateTimeMapper = get(dateFormatterQualifier)
        )
    }
    // `Appointments` is an import alias for `appointments.AppointmentMapper`. The alias keeps that
    // class apart from the `app.mapping2` class of the same simple name.
    factory {
        Appointments()
    }
    factory {
        InquiryStepMapper()
    }

    // The application context is passed rather than an activity context. `androidApplication()`
    // fails if Koin was started without an Android context.
    factory {
        InquiryStepSummaryMapper(
            repository = get(inquiryServiceQualifier),
            context = androidApplication().applicationContext,
        )
    }

    factory {
        ProgressCalculator()
    }

    // This and the following qualified factories take no dependencies, so each lookup just
    // constructs a fresh mapper.
    factory(dateSelectionMapperQualifier) {
        DateSelectionMapper()
    }

    factory(inquiryTypeLabelMapperQualifier) {
        InquiryTypeLabelMapper()
    }

    factory(inquiryDetailsMapperQualifier) {
        InquiryDetailsMapper()
    }

    factory(inquirySummaryMapperQualifier) {
        InquirySummaryMapper()
    }

    factory(inquiryQualifier) {
        KitchenSolutionSurveyInputMapper()
    }

    factory(inquiryFormSectionProviderQualifier) {
        InquiryFormSectionProvider()
    }

    // Each mapper argument resolves through the qualifier given: `bathSolutionSurveyInputMapper`
    // receives `InquiryDetailsMapper`, `gardenSolutionSurveyInputMapper` receives
    // `InquirySummaryMapper`, and `kitchenSolutionSurveyInputMapper` receives
    // `KitchenSolutionSurveyInputMapper`.
    factory(sendInquiryQualifier) {
        SendInquiryUseCase(
            repository = get(inquiryServiceQualifier),
            mapInquiryFormData = get(storeStateQualifier),
            bathSolutionSurveyInputMapper = get(inquiryDetailsMapperQualifier),
            gardenSolutionSurveyInputMapper = get(inquirySummaryMapperQualifier),
            kitchenSolutionSurveyInputMapper = get(inquiryQualifier),
        )
    }

    factory(setSelectedInquiryTypeQualifier) {
        // `mapSelectedStore` has no qualifier, so Koin resolves it purely from the parameter's
        // declared type. Exactly one unqualified binding of that type must exist.
        SetSelectedInquiryTypeUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
            userRepository = get(userQualifier),
            storeRepository = get(getQualifier()),
            mapSelectedStore = get()
        )
    }

    factory(getInquiryFlowQualifier) {
        GetInquiryFlowUseCase(
            repository = get(inquiryServiceQualifier)
        )
    }

    factory(clearInquiryQualifier) {
        ClearInquiryUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
        )
    }

    factory(getCurrentInquiryQualifier) {
        GetCurrentInquiryUseCase(
            repository = get(inquiryServiceQualifier)
        )
    }

    // `mapInquiryFormItems` and `mapInquiryProgressStep` are resolved by their parameter types
    // from unqualified bindings. `mapInquiryToolbarTitle` receives `InquiryTypeLabelMapper`
    // through its qualifier.
    factory(inquiryStateFactoryQualifier) {
        InquiryStateFactory(
            mapInquiryFormItems = get(),
            mapInquiryProgressStep = get(),
            notificationChannelChecker = get(notificationQualifier()),
            mapInquiryToolbarTitle = get(inquiryTypeLabelMapperQualifier),
        )
    }

    factory(inquiryStateUpdaterQualifier) {
        InquiryStateUpdater(
            repository = get(inquiryServiceQualifier)
        )
    }

    factory(loadInquiryItemsQualifier) {
        LoadInquiryItemsUseCase(
            repository = get(inquiryServiceQualifier),
        )
    }

    // View models are kept per ViewModelStoreOwner, unlike the factories above, so a screen keeps
    // the same instance across configuration changes.
    viewModel {
        InquirySelectTypeViewModel(
            clickFilter = get(throttledInvokerQualifier),
            setSelectedInquiryType = get(setSelectedInquiryTypeQualifier),
            tracker = get(trackerQualifier),
        )
    }

    // `savedState` comes from the parameters supplied when the view model is requested. The
    // request must pass a matching value, or resolution fails.
    viewModel { parameters ->
        InquiryFormViewModel(
            attachmentHelper = get(attachmentQualifier),
            clickFilter = get(throttledInvokerQualifier),
            getInquiryConfig = get(inquiryFormSectionProviderQualifier),
            getSelectedInquiryFormData = get(getCurrentInquiryQualifier),
            notificationChannelChecker = get(notificationQualifier()),
            provideTrackingDetail = get(),
            savedState = parameters.get(),
            screenType = get(screenTypeQualifier),
            streamSelectedInquiryFormData = get(getInquiryFlowQualifier),
            tracker = get(trackerQualifier),
            updateSelectedInquiryFormData = get(inquiryStateUpdaterQualifier),
            updateInquiryFormState = get(inquiryStateFactoryQualifier),
            writeFile = get(fileDownloaderQualifier)
        )
    }

    // The explicit type argument on `get` must match the registered `InquiryStateUpdater` together
    // with its qualifier.
    viewModel {
        InquiryDateViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getAdviceDates = get(loadInquiryItemsQualifier),
            mapDates = get(dateSelectionMapperQualifier),
            tracker = get(trackerQualifier),
            updateSelectedInquiryFormData = get<InquiryStateUpdater>(inquiryStateUpdaterQualifier),
        )
    }

    // The destructured first parameter must be a Float and is handed to `size`. For example,
    // requesting with `parametersOf(0.5f)` yields `size` 0.5.
    viewModel { (inquiryPendingProgress: Float) ->
        InquiryPermissionViewModel(
            clickFilter = get(throttledInvokerQualifier),
            size = inquiryPendingProgress,
            getInquiryFormData = get<GetCurrentInquiryUseCase>(getCurrentInquiryQualifier),
            notificationChannelChecker =
                get<NotificationChannelChecker>(notificationQualifier())
        )
    }

    // `inquiryData` comes from a binding defined outside this module under
    // `inquiryModelQualifier`. `savedState`, like the form view model's, must be supplied as a
    // request parameter.
    viewModel { parameters ->
        AppointmentsOverviewViewModel(
            cancelScheduledCall = get(cancelScheduledCallKey),
            clickFilter = get(throttledInvokerQualifier),
            getAppointments = get(appointmentsKey),
            inquiryData = get<InquiryData>(inquiryModelQualifier),
            mapAppointments =
                get<AppointmentMapper>(),
            savedState = parameters.get(),
            tracker = get(trackerQualifier),
        )
    }
}

/**
 * The loader and qualifiers above as the members that the screens and modules name.
 */
object AppModules {
    /**
     * Each getter reads the top-level qualifier on every access, so callers see exactly the same
     * value as code using the top-level name.
     */
    val getCurrentInquiryQualifier: TypeQualifier get() = app.di13.getCurrentInquiryQualifier
    val loadInquiryItemsQualifier: TypeQualifier get() = app.di13.loadInquiryItemsQualifier
    val setSelectedInquiryTypeQualifier: TypeQualifier get() = app.di13.setSelectedInquiryTypeQualifier
    val getInquiryFlowQualifier: TypeQualifier get() = app.di13.getInquiryFlowQualifier
    val inquiryStateUpdaterQualifier: TypeQualifier get() = app.di13.inquiryStateUpdaterQualifier

    /**
     * `init` and `initOnce` both delegate to the same lazy trigger. Calling either, in any order
     * or repeatedly, loads the module at most once.
     */
    fun init() = ensureInitialized()

    fun initOnce() = ensureInitialized()
}
