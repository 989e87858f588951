package app.di13

import appointments.AppointmentMapper as Appointments
import app.inquiry5.appointmentsKey
import app.inquiry5.detailsKey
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
import app.mapping2.InquirySummaryMapper2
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
 * Each qualifier is keyed by a class. A definition and its lookups must use the same qualifier
 * value, or Koin cannot resolve the dependency.
 */
val stateQualifier: TypeQualifier = TypeQualifier(InquiryDetailsMapper::class)
val pageQualifier: TypeQualifier = TypeQualifier(ClearInquiryUseCase::class)
val parserQualifier: TypeQualifier = TypeQualifier(InquirySummaryMapper::class)
val cacheQualifier: TypeQualifier = TypeQualifier(InquiryFormSectionProvider::class)
val storeQualifier: TypeQualifier = TypeQualifier(GetCurrentInquiryUseCase::class)
val providerQualifier: TypeQualifier = TypeQualifier(LoadInquiryItemsUseCase::class)
val progressQualifier: TypeQualifier = TypeQualifier(DateSelectionMapper::class)
val progressStateQualifier: TypeQualifier = TypeQualifier(InquiryTypeLabelMapper::class)
val inquiryQualifier: TypeQualifier = TypeQualifier(InquirySummaryMapper2::class)

// Registers the module with Koin on first access only.
private val moduleLazy = lazy {
    loadKoinModules(appModule)
}
val inquiryDataQualifier: TypeQualifier = TypeQualifier(SendInquiryUseCase::class)
val mainQualifier: TypeQualifier = TypeQualifier(SetSelectedInquiryTypeUseCase::class)
val detailQualifier: TypeQualifier = TypeQualifier(GetInquiryFlowUseCase::class)
val inquiryStoreQualifier: TypeQualifier = TypeQualifier(InquiryStateFactory::class)
val inquiryManagerQualifier: TypeQualifier = TypeQualifier(InquiryStateUpdater::class)

/**
 * Kotlin's default lazy is synchronized, so repeated or concurrent init() calls load the module
 * into Koin only once.
 */
fun init() {
    ensureInitialized()
}

private fun ensureInitialized() {
    moduleLazy.value
}

val appModule = module {
    // These calls add their definitions into this same module, so they are loaded together with it
    // by the single loadKoinModules call.
    defineModules()
    solutionGatewayModule()
    inquirySendModule()
    installModules()
    attachmentFactoryModule()

    // Every factory here builds a new instance on each resolution, so no state is shared between
    // consumers.
    factory {
        AppointmentMapper(
            dateTimeMapper = get(dateFormatterQualifier)
        )
    }
    factory {
        Appointments()
    }
    // InquiryStepMapper and ProgressCalculator are bound without a qualifier because
    // InquiryStateFactory resolves them with a plain get(). Adding a qualifier here would break
    // that lookup.
    factory {
        InquiryStepMapper()
    }

    // The application context is taken rather than a screen context, so this mapper never holds a
    // short-lived Activity.
    factory {
        InquiryStepSummaryMapper(
            repository = get(inquiryServiceQualifier),
            context = androidApplication().applicationContext,
        )
    }

    factory {
        ProgressCalculator()
    }

    factory(progressQualifier) {
        DateSelectionMapper()
    }

    factory(progressStateQualifier) {
        InquiryTypeLabelMapper()
    }

    factory(stateQualifier) {
        InquiryDetailsMapper()
    }

    factory(parserQualifier) {
        InquirySummaryMapper()
    }

    factory(inquiryQualifier) {
        InquirySummaryMapper2()
    }

    factory(cacheQualifier) {
        InquiryFormSectionProvider()
    }

    // The mapper lookups below must use the same qualifiers their factories were declared with.
    // Otherwise resolution fails when the use case is created.
    factory(inquiryDataQualifier) {
        SendInquiryUseCase(
            repository = get(inquiryServiceQualifier),
            mapInquiryFormData = get(storeStateQualifier),
            bathSolutionSurveyInputMapper = get(stateQualifier),
            gardenSolutionSurveyInputMapper = get(parserQualifier),
            kitchenSolutionSurveyInputMapper = get(inquiryQualifier),
        )
    }

    // userMapper is looked up without a qualifier, so an unqualified binding for its type must
    // exist among the modules loaded with this one.
    factory(mainQualifier) {
        SetSelectedInquiryTypeUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
            userRepository = get(userQualifier),
            storeRepository = get(getQualifier()),
            mapSelectedStore = get()
        )
    }

    factory(detailQualifier) {
        GetInquiryFlowUseCase(
            repository = get(inquiryServiceQualifier)
        )
    }

    factory(pageQualifier) {
        ClearInquiryUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
        )
    }

    factory(storeQualifier) {
        GetCurrentInquiryUseCase(
            repository = get(inquiryServiceQualifier)
        )
    }

    factory(inquiryStoreQualifier) {
        InquiryStateFactory(
            mapInquiryFormItems = get(),
            mapInquiryProgressStep = get(),
            notificationChannelChecker = get(notificationQualifier()),
            mapInquiryToolbarTitle = get(progressStateQualifier),
        )
    }

    factory(inquiryManagerQualifier) {
        InquiryStateUpdater(
            repository = get(inquiryServiceQualifier)
        )
    }

    factory(providerQualifier) {
        LoadInquiryItemsUseCase(
            repository = get(inquiryServiceQualifier),
        )
    }

    viewModel {
        InquirySelectTypeViewModel(
            clickFilter = get(throttledInvokerQualifier),
            setSelectedInquiryType = get(mainQualifier),
            tracker = get(trackerQualifier),
        )
    }

    // The caller must pass a SavedStateHandle in the parameters. parameters.get() fails if none is
    // supplied.
    viewModel { parameters ->
        InquiryFormViewModel(
            attachmentHelper = get(attachmentQualifier),
            clickFilter = get(throttledInvokerQualifier),
            getInquiryConfig = get(cacheQualifier),
            getSelectedInquiryFormData = get(storeQualifier),
            notificationChannelChecker = get(notificationQualifier()),
            provideTrackingDetail = get(),
            savedState = parameters.get(),
            screenType = get(screenTypeQualifier),
            streamSelectedInquiryFormData = get(detailQualifier),
            tracker = get(trackerQualifier),
            updateSelectedInquiryFormData = get(inquiryManagerQualifier),
            updateInquiryFormState = get(inquiryStoreQualifier),
            writeFile = get(fileDownloaderQualifier)
        )
    }

    viewModel {
        InquiryDateViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getAdviceDates = get(providerQualifier),
            mapDates = get(progressQualifier),
            tracker = get(trackerQualifier),
            updateSelectedInquiryFormData = get<InquiryStateUpdater>(inquiryManagerQualifier),
        )
    }

    // The first parameter is destructured as a Float. The caller must supply it, or creating the
    // ViewModel fails.
    viewModel { (inquiryPendingProgress: Float) ->
        InquiryPermissionViewModel(
            clickFilter = get(throttledInvokerQualifier),
            size = inquiryPendingProgress,
            getInquiryFormData = get<GetCurrentInquiryUseCase>(storeQualifier),
            notificationChannelChecker =
                get<NotificationChannelChecker>(notificationQualifier())
        )
    }

    // A SavedStateHandle must be passed in the parameters here too. AppointmentMapper resolves to
    // the unqualified factory declared at the top of this module.
    viewModel { parameters ->
        AppointmentsOverviewViewModel(
            cancelScheduledCall = get(detailsKey),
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
    val storeQualifier: TypeQualifier get() = app.di13.storeQualifier
    val providerQualifier: TypeQualifier get() = app.di13.providerQualifier
    val mainQualifier: TypeQualifier get() = app.di13.mainQualifier
    val detailQualifier: TypeQualifier get() = app.di13.detailQualifier
    val inquiryManagerQualifier: TypeQualifier get() = app.di13.inquiryManagerQualifier

    fun init() = ensureInitialized()

    fun initOnce() = ensureInitialized()
}
