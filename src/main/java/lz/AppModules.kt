/*
 * Declares the Koin dependency module for the raffle form screen and loads it on demand. The
 * module registers factories for the form step mappers and the step validator, then a view model
 * definition that builds a RaffleFormViewModel. That definition combines qualified dependencies
 * with a raffle id, a step index and a SavedStateHandle passed in when the view model is
 * requested. initialize() reads a lazy property, so loadKoinModules runs on the first call only.
 * Because loadKoinModules works on the global Koin context, that context must be started before
 * initialize() is called.
 */
package lz

import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.form.mapping.CardSelectMapper
import app.form.mapping.LorraDorMapper
import app.form.mapping.ConsentFormMapper
import app.form.mapping.FormHeaderMapper
import app.form.mapping.FormStepMapper
import app.form.mapping.ImageInputMapper
import app.form.mapping.ListSelectMapper
import app.form.mapping.ScratchGameMapper
import app.form.mapping.TextInputMapper
import validation.FormStepValidator
import raffle.form.RaffleFormViewModel
import app.attachment3.AttachmentFactory
import media.attachmentQualifier as attachmentFactoryQualifier
import media.attachmentFactoryModule
import app.deeplink3.SchemeMatcher
import app.deeplink3.schemeMatcherKey as schemeMatcherQualifier
import app.push.NotificationChannelChecker
import app.push.getNotificationChannelCheckerClass
import app.raffle.DeleteRaffle
import app.raffle.GetFormInputs
import app.raffle.GetRaffle
import app.raffle.SaveConsents
import app.raffle.SaveFormInputs
import app.raffle.deleteRaffleDefinition as deleteRaffleQualifier
import app.raffle.formInputsDefinition as getFormInputsQualifier
import app.raffle.raffleDefinition as getRaffleQualifier
import app.raffle.consentsDefinition as saveConsentsQualifier
import app.raffle.saveFormInputsDefinition as saveFormInputsQualifier
import app.throttle.ThrottledInvoker
import app.di15.throttledInvokerQualifier
import statusinfo.StatusInfoButtonFactory
import statusinfo.buttonFactoryDefinition
import participation.FormSubmitUseCase
import participation.formSubmitUseCaseDefinition as formSubmitUseCaseQualifier
import app.analytics5.ScreenEventTracker
import app.tracking3.EventTracker
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import app.attachment.upload.UploadAttachmentsUseCase
import app.attachment.upload.qualifier as uploadAttachmentsUseCaseQualifier
import work2.WorkScheduler
import work2.workerKey
import app.file.ContentPathFileWriter
import app.data.file.fileDownloaderQualifier as contentPathFileWriterQualifier

// Registers the module with Koin once, on first access.
private val loadModules by lazy { loadKoinModules(raffleFormModule) }

/**
 * Definitions here only take effect once initialize() has loaded this module.
 */
val raffleFormModule = module {
    // The form's attachment factory, file picker and camera helper.
    attachmentFactoryModule()
    // A factory definition builds a new instance on every resolution, so no mapper instance is
    // shared between FormStepMapper instances.
    factory { CardSelectMapper() }
    factory { FormHeaderMapper() }
    factory { ImageInputMapper() }
    factory { ListSelectMapper() }
    factory { TextInputMapper() }
    factory { ConsentFormMapper() }
    factory { ScratchGameMapper() }
    factory { LorraDorMapper() }
    factory {
        // Each get() is resolved by the type of the matching constructor parameter, so the order
        // of these calls does not matter. Every one of those types needs a definition in this
        // module or another loaded module.
        FormStepMapper(get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory { FormStepValidator() }
    // The parameters are destructured by position, so callers must pass the raffle id String first
    // and the step index Int second. Swapping them or passing other types fails at runtime when
    // the view model is created.
    viewModel { parameters ->
        val (raffleId: String, stepIndex: Int) = parameters
        // Each qualified get must use the same qualifier as its definition, or Koin cannot resolve
        // it when the view model is created.
        val attachmentFactory: AttachmentFactory = get(attachmentFactoryQualifier)
        val schemeMatcher: SchemeMatcher = get(schemeMatcherQualifier)
        // The qualifier comes from a function call rather than a constant.
        val notificationChannelChecker: NotificationChannelChecker = get(getNotificationChannelCheckerClass())
        val deleteRaffle: DeleteRaffle = get(deleteRaffleQualifier)
        val throttledInvoker: ThrottledInvoker = get(throttledInvokerQualifier)
        val getRaffle: GetRaffle = get(getRaffleQualifier)
        val getFormInputs: GetFormInputs = get(getFormInputsQualifier)
        val saveConsents: SaveConsents = get(saveConsentsQualifier)
        val formStepMapper: FormStepMapper = get()
        val statusInfoButtonFactory: StatusInfoButtonFactory = get(buttonFactoryDefinition)
        // This is looked up among the passed parameters by type, so the caller must supply a
        // SavedStateHandle alongside the id and index.
        val savedStateHandle: SavedStateHandle = parameters.get()
        val formSubmitUseCase: FormSubmitUseCase = get(formSubmitUseCaseQualifier)
        val saveFormInputs: SaveFormInputs = get(saveFormInputsQualifier)
        val tracker: ScreenEventTracker = get(trackerQualifier)
        val eventTracker: EventTracker = get(eventTrackerQualifier)
        val uploadAttachmentsUseCase: UploadAttachmentsUseCase = get(uploadAttachmentsUseCaseQualifier)
        val workScheduler: WorkScheduler = get(workerKey)
        val contentPathFileWriter: ContentPathFileWriter = get(contentPathFileWriterQualifier)
        // Arguments are positional, and their order differs from the lookups above, for example
        // raffleId is eleventh and stepIndex fifteenth. Any new dependency must be inserted where
        // the constructor expects it.
        RaffleFormViewModel(
            attachmentFactory,
            throttledInvoker,
            schemeMatcher,
            notificationChannelChecker,
            deleteRaffle,
            getRaffle,
            getFormInputs,
            saveConsents,
            formStepMapper,
            statusInfoButtonFactory,
            raffleId,
            savedStateHandle,
            formSubmitUseCase,
            saveFormInputs,
            stepIndex,
            uploadAttachmentsUseCase,
            tracker,
            eventTracker,
            workScheduler,
            contentPathFileWriter
        )
    }
}

fun initialize() {
    // Later calls find the lazy value already computed, so the module is not loaded a second time.
    loadModules
}
