/*
 * Runs one step of a multi-step raffle entry form: it loads the form, keeps the user's answers in
 * a store keyed by raffleId, and either moves to the next step or submits on the last one. Each UI
 * callback edits the stored answers through updateFormInput, which reads the list, changes it,
 * saves it and then remaps the current step through mapRaffleFormElements into formElements.
 * Results leave only through LiveData and single events: navigation routes, dialog state, bottom
 * sheet state, screen state and title. Submitting uploads image attachments first and submits only
 * if every upload succeeds; a successful submit deletes the stored raffle data. Several checks and
 * refreshes do nothing until raffleForm has been loaded, and the element id for the next image is
 * delegated to savedState.
 */
package raffle.form

import android.net.Uri
import app.content.GenericForm
import app.core.result.Failure
import app.core.result.Result as Result2
import app.extensions.removeLastWhere
import app.form.item.CardSelectOptionItemModel
import app.form.item.FormElementModel
import app.form.item.ImageInputElementItemModel
import app.form.item.ImageItemModel
import app.form.item.ListSelectAction
import de.braletix.app.data.attachment.AttachmentFailure
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.form.model.GenericFormInput
import java.io.File
import kotlinx.coroutines.CoroutineScope
import progress.ViewItem
import app.legitimacy.res.LegitimacyStrings
import timber.log.Timber
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuState
import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment3.AttachmentFactory
import ui.bottomsheet.menu.BottomSheetMenuListener
import app.content.ConsentsFormElement
import app.content.SelectionFormElement
import app.content.StatusInfo
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.graphql.type.SelectionMode
import de.braletix.app.raffle.ui.RaffleFormDialogInteractionTag
import de.braletix.app.shared.attachment.model.AttachmentSelection
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.deeplink3.SchemeMatcher
import progress2.ProgressViewData
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.coroutines.AppDispatchers
import app.livedata.SingleLiveEvent
import app.extensions.isContentUri
import app.extensions.isImageUri
import app.extensions.isNotNullOrEmpty
import app.file.ContentPathFileWriter
import app.filepicker.FilePickerListener
import app.form.item.ConsentItemItemModel
import app.legitimacy.AttachmentMenuFactory as ImageSourceMenu
import app.form.item.InputItem
import app.form.mapping.CompositeHandler
import app.form.mapping.CompositeObserver
import app.form.mapping.FormStepMapper
import imagecapture.ImageCaptureListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import participation.FormSubmitUseCase
import progress.ProgressButtonListener
import app.push.NotificationChannelChecker
import app.raffle.DeleteRaffle
import app.raffle.GetFormInputs
import app.raffle.GetRaffle
import app.raffle.SaveConsents
import app.raffle.SaveFormInputs
import app.tracking2.RaffleTracking
import app.savedstate2.savedStateDelegate
import app.savedstate2.savedStateDelegateWithDefault
import statusinfo.StatusInfoButtonFactory
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import app.attachment.upload.UploadAttachmentsUseCase
import work2.WorkScheduler

/**
 * One instance serves one step: stepIndex picks the form element and raffleId picks the stored
 * answers. The class implements the item, picker, capture, dialog and bottom sheet listener
 * interfaces itself, so it passes itself to the step mapper as both observer and handler.
 */
class RaffleFormViewModel(
    private val attachmentHelper: AttachmentFactory,
    private val clickFilter: ThrottledInvoker,
    private val deepLinkMatcher: SchemeMatcher,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val clearRaffle: DeleteRaffle,
    private val getRaffleForm: GetRaffle,
    private val getRaffleFormInput: GetFormInputs,
    private val initializeFormInput: SaveConsents,
    private val mapRaffleFormElements: FormStepMapper,
    internal val mapStatusInfo: StatusInfoButtonFactory,
    internal val raffleId: String,
    savedState: SavedStateHandle,
    internal val sendParticipation: FormSubmitUseCase,
    private val setRaffleInput: SaveFormInputs,
    private val stepIndex: Int,
    private val uploadAttachments: UploadAttachmentsUseCase,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
    internal val workScheduler: WorkScheduler,
    private val writeFile: ContentPathFileWriter
) : ViewModel(),
    BottomSheetMenuListener,
    FilePickerListener,
    ImageCaptureListener,
    ImageItemModel.ImageItemListener,
    ProgressButtonListener,
    CompositeObserver,
    CompositeHandler,
    ProgressDialogView {

    /**
     * Single events, so each route reaches the view once; navigation exposes this same mutable
     * object.
     */
    private val navigationEvents = SingleLiveEvent<RaffleFormRoute>()
    val navigation = navigationEvents

    private val finishEvents = SingleLiveEvent<Unit>()
    val finish: LiveData<Unit> = finishEvents

    /**
     * Backs the bottom sheet's state: Show with the image source menu from onImageItemClick,
     * Hidden once any menu item is picked.
     */
    private val menuEvents = SingleLiveEvent<BottomSheetMenuState>()
    override val state: LiveData<BottomSheetMenuState> = menuEvents

    /**
     * Screen state values used here: ProgressItem while loading or sending, EmptyItem once the
     * content is shown, and the load error retry item; submitRaffle compares against EmptyItem to
     * decide what a back tap does.
     */
    internal val formState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val formStateLive: LiveData<ViewItem> = formState

    /**
     * Dialog state of ProgressDialogView; dialogState is only an internal alias for this same
     * LiveData, which carries RaffleDialogs dialogs, tagged permission interactions or Hidden.
     */
    override val stateLiveData = MutableLiveData<ProgressState>()
    private val dialogState get() = stateLiveData

    /** The toolbar title: the current step's screen title. */
    val titleLiveData = MutableLiveData<String?>()

    /**
     * Item models of the current step, rebuilt after every input change; isButtonPresent and
     * collectAttachments read the latest value.
     */
    private val formElements = MutableLiveData<List<FormElementModel>>(emptyList())
    val formElementsLive: LiveData<List<FormElementModel>> = formElements

    /**
     * Receives the load failure's toString when the form cannot be fetched.
     */
    private val errorMessage = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> = errorMessage

    /**
     * Set to false when the current step holds a scratch game or a catch game, true otherwise.
     */
    private val submitEnabled = MutableLiveData(true)
    val submitEnabledLive: LiveData<Boolean> = submitEnabled

    /**
     * Delegated to savedState so that a ViewModel recreated from the same handle does not call
     * saveConsents a second time.
     */
    private var isInitialized: Boolean by savedState.savedStateDelegateWithDefault(
        FORM_INPUT_INITIALIZED_KEY,
        false
    )
    private val isFirstStep: Boolean = stepIndex == 0
    /**
     * Null until a load succeeds; while null, isLastStep is false, refreshFormElements returns
     * early and finishOrNextStep skips both step checks.
     */
    private var raffleForm: GenericForm? = null
    /**
     * Null means the upload list is built from the stored image inputs; handleFailedUploads
     * replaces it with the failed attachments so the next attempt uploads only those.
     */
    private var attachments: List<Attachment>? = null
    /**
     * Assigned only on a successful submit, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var submitResult: StatusInfo

    override var imageCaptureFile: Uri? by savedState.savedStateDelegate(IMAGE_CAPTURE_FILE_KEY)
    /**
     * Element that the next picked or captured image belongs to; set in onImageItemClick, cleared
     * after a capture or a successful pick, and onFilePicked does nothing while it is null.
     */
    private var imageInputElementId: String? by savedState.savedStateDelegate(
        IMAGE_INPUT_ELEMENT_ID_KEY
    )

    /**
     * Every upload result that came before a submit call is added here; nothing in this class
     * removes entries.
     */
    private val uploadedAttachments = ArrayList<UploadedAttachment>()

    /**
     * Becomes true only after a successful submit; trySubmit and submitRaffle then route straight
     * to Done.
     */
    private var isSent = false
    /**
     * While true, finishOrNextStep skips the push permission dialog for a consents step.
     */
    internal var isUploadPending = false

    /**
     * Successful uploads of a failed attempt, kept so that a retry submits them along with the rest.
     */
    internal val uploadFailures = ArrayList<UploadedAttachment>()
    /**
     * The running submission; the fallback branch of submitRaffle cancels it.
     */
    private var sendJob: Job? = null

    init {
        // Loading starts at construction, so the view only observes; a later loadRaffleForm call
        // shows the progress item and fetches again.
        loadRaffleForm()
    }

    /**
     * The fetch runs inside AppDispatchers.dispatcher(), while onSuccess and onError run back in
     * viewModelScope, whose default main dispatcher lets them set LiveData values directly.
     */
    internal fun loadRaffleForm() {
        // Show loading state initially
        formState.value = ViewItem.ProgressItem()

        viewModelScope.launch {
            withContext(AppDispatchers.dispatcher()) {
                // Fetch form from repository
                LoadRaffleFormCoroutine()(this)
            }.onSuccess { form ->
                raffleForm = form
                // The consents are saved before FormLoadedHandler maps the step, so that first
                // mapping already reads them from the store.
                onFormLoaded(form)
                FormLoadedHandler()(form)
            }.onError { error ->
                errorMessage.value = error.toString()
                LoadErrorHandler()(error)
            }
        }
    }

    /**
     * Runs on every successful load but saves only on step 0, and only while the saved flag is
     * still false.
     */
    private fun onFormLoaded(form: GenericForm) {
        // The stored inputs are initialized once, on the first step only
        if (isFirstStep && !isInitialized) {
            initializeFormInput.saveConsents(raffleId, form)
            isInitialized = true
        }
    }

    // True if the step holds neither a scratch game nor a catch game
    private fun isWithoutGame(element: GenericForm.Element?): Boolean {
        // A null element or fragments counts as having no game, so the submit button stays
        // enabled.
        val scratchGame = element?.fragments?.scratchGameFormElement
        val lorraDor = element?.fragments?.lorraDorFormElement
        return scratchGame == null && lorraDor == null
    }

    /**
     * Inserts or replaces one consent answer keyed by element id and option id: with stored
     * [Text(e1), Consent(e2,o1)], toggling e2/o2 appends a third entry, while toggling e2/o1
     * overwrites index 1.
     */
    private fun updateConsentInput(item: ConsentItemItemModel) {
        updateFormInput { items ->
            val itemToAdd = GenericFormInput.ConsentInput(elementId = item.parentElementId, optionId = item.optionId,
                isChecked = item.isChecked, isExpanded = item.isExpanded)
            when (val position =
                items.indexOfFirst { it.elementId == itemToAdd.elementId && (it as? GenericFormInput.ConsentInput)?.optionId == itemToAdd.optionId }) {
                -1 -> items.add(itemToAdd)
                else -> items[position] = itemToAdd
            }
        }
    }

    /**
     * Only the CANCEL tag has an effect beyond closing: it drops the raffle; any other tag just
     * hides the dialog.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            when (interaction.interactionTag) {
                RaffleFormDialogInteractionTag.CANCEL.name -> cancelRaffle()
                else -> dialogState.value = ProgressState.Hidden
            }
        }
    }

    /**
     * The button and this ViewModel go to RetryTagAction, which runs through the click throttle.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled(function = RetryTagAction(button, this))
    }

    override fun onButtonClick() {
        // Throttled, unlike onItemButtonClick and onLorraDorClick, which go to finishOrNextStep
        // directly.
        clickFilter.invokeThrottled { finishOrNextStep() }
    }

    override fun onItemButtonClick(itemModel: FormElementModel) {
        finishOrNextStep()
    }

    /**
     * The catch game's button ends the step the same way as the scratch game's.
     */
    override fun onLorraDorClick(element: FormElementModel) {
        finishOrNextStep()
    }

    /**
     * Tracking comes first, then the stored answers for raffleId are deleted, and only then does
     * the screen close.
     */
    internal fun cancelRaffle() {
        trackEvent.track(RaffleTracking.cancel(raffleId))
        clearRaffle.delete(raffleId)
        navigationEvents.value = RaffleFormRoute.Done
    }

    /**
     * Checks run in a fixed order and the first one that fails stops the step: the push permission
     * check for a consents step, then the quiz check for a selection step, then a submit on the
     * last step or a route to stepIndex + 1. The finish event fires first, even when a dialog then
     * blocks. Example: with three elements, step 1 routes to step 2 and step 2 submits.
     */
    internal fun finishOrNextStep() {
        // Notify the view before moving on
        finishEvents.value = Unit
        // Null when the form is not loaded or stepIndex lies outside the elements, and then both
        // checks are skipped.
        val step = raffleForm?.elements?.getOrNull(stepIndex)?.fragments
        val consentsElement = step?.consentsFormElement

        if (consentsElement != null && isImageInputRequired(consentsElement) && !isUploadPending) {
            dialogState.value = RaffleDialogs.INSTANCE.notificationPermissionDialog()
            return
        }

        val selectionElement = step?.selectionFormElement
        if (selectionElement != null && isOptionSelectionInvalid(selectionElement)) {
            dialogState.value = RaffleDialogs.INSTANCE.quizDialog()
            return
        }

        if (isLastStep()) {
            trackEvent.track(RaffleTracking.submit(raffleId))
            sendRaffleInput()
        } else {
            val newStep = stepIndex + 1
            trackEvent.track(RaffleTracking.step(raffleId, newStep))
            navigationEvents.value = RaffleFormRoute.RaffelFormStep(
                raffleId,
                newStep
            )
        }
    }

    /**
     * On success the result is stored, isSent is set and the stored answers are deleted before
     * StatusInfoConsumer handles the status; any failure goes to UploadFailureConsumer instead.
     */
    internal fun sendRaffleInput() {
        // Show progress
        formState.value = ViewItem.ProgressItem()
        sendJob = viewModelScope.launch {
            withContext(AppDispatchers.dispatcher()) {
                uploadAttachmentsAndSubmitRaffle()
            }.onSuccess { status ->
                // Show status view
                submitResult = status
                isSent = true
                clearRaffle.delete(raffleId)
                StatusInfoConsumer(this@RaffleFormViewModel)(status)
            }.onError { error ->
                // Show error dialog
                UploadFailureConsumer(this@RaffleFormViewModel)(error)
            }
        }
    }

    /**
     * The elvis operator binds below the call chain, so this reads attachments ?:
     * (inputs.filterIsInstance<ImageInput>().map { it.attachment }). The submit step runs only if
     * uploadAll succeeds, and its results are added to uploadedAttachments before the submit call.
     */
    internal suspend fun uploadAttachmentsAndSubmitRaffle(): Result2<StatusInfo> {
        // Without known attachments, they are collected from the stored image inputs
        val inputs = getRaffleFormInput.getFormInputs(raffleId)
        val attachmentsToUpload = attachments ?: inputs
            .filterIsInstance<GenericFormInput.ImageInput>()
            .map { it.attachment }

        // Call use case with found attachments
        return uploadAttachments.uploadAll(attachmentsToUpload)
            .flatMap { uploaded ->
                this.uploadedAttachments.addAll(uploaded)
                // Receives the inputs read at the start of this call, not a fresh read from the
                // store.
                UploadAndSubmitCoroutine(this, inputs)(uploaded)
            }
    }

    internal fun handleFailedUploads(failedUploads: List<Attachment>) {
        // A retry uploads only these again; the successful ones wait in uploadFailures.
        attachments = failedUploads
    }

    /**
     * Switching loading off shows the content (EmptyItem), not the previous state.
     */
    internal fun setLoading(isLoading: Boolean) {
        formState.value = if (isLoading) ViewItem.ProgressItem() else ViewItem.EmptyItem
    }

    /**
     * Example: with 3 elements lastIndex is 2, so only stepIndex 2 counts as last; a null form
     * compares null to an Int and yields false.
     */
    private fun isLastStep() = raffleForm?.elements?.lastIndex == stepIndex

    /**
     * The first matching branch wins: the internal close deep link ends the flow, a URL that
     * matches the dashboard regex opens that dashboard with the full URL, and every other URL
     * opens as a plain link.
     */
    internal fun handleDeepLink(url: String) {
        navigationEvents.value = when {
            deepLinkMatcher.matchesDeepLink(url, "example-deeplink://internal/context/close") -> {
                RaffleFormRoute.Done
            }

            deepLinkMatcher.combineOrMatchRegex(url, Regex("bonus-booklet/.*/dashboard")) -> {
                RaffleFormRoute.TorviRixDashboard(url)
            }

            else -> RaffleFormRoute.Link(url)
        }
    }

    /**
     * Read, change, save: the whole list is saved again, and the refresh after saving makes the
     * step's item models reflect the stored state.
     */
    private fun updateFormInput(block: (MutableList<GenericFormInput>) -> Unit) {
        val formInput = getRaffleFormInput.getFormInputs(raffleId)
            .toMutableList()
        block(formInput)
        setRaffleInput.saveFormInputs(raffleId, formInput)
        refreshFormElements()
    }

    /**
     * False when formElements is null or none of its items carries BUTTON_ITEM_ID.
     */
    private fun isButtonPresent(): Boolean =
        formElementsLive.value?.any { it.id == BUTTON_ITEM_ID } == true

    /**
     * Every text input for the element is removed first, so an empty or null text leaves no answer
     * at all rather than an empty one.
     */
    override fun onInputChanged(itemModel: InputItem) {
        updateFormInput { formInput ->
            formInput.removeAll {
                it is GenericFormInput.TextInput &&
                        it.elementId == itemModel.parentElementId
            }
            if (!itemModel.text.isNullOrEmpty()) {
                formInput.add(
                    GenericFormInput.TextInput(
                        elementId = itemModel.parentElementId,
                        text = itemModel.text.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Both option handlers throttle with 500L, save the choice, and then may advance the step when
     * it shows no button.
     */
    override fun onOptionSelected(model: CardSelectOptionItemModel) {
        clickFilter.invokeThrottled(500L) {
            DispatchCardSelectEventAction(model)()
            onUpdateFinished()
        }
    }

    override fun onListOptionSelected(model: ListSelectAction) {
        clickFilter.invokeThrottled(500L) {
            DispatchListSelectESupportFormEventAction(model)()
            onUpdateFinished()
        }
    }

    /**
     * The item model is changed in place before it is saved, so the view's model and the store
     * agree.
     */
    override fun onExpandClick(itemModel: ConsentItemItemModel) {
        itemModel.isExpanded = !itemModel.isExpanded
        updateConsentInput(itemModel)
    }

    override fun onInfoClick(itemModel: ConsentItemItemModel) {
        // This handler toggles isChecked, and updateConsentInput saves the new value.
        itemModel.isChecked = !itemModel.isChecked
        updateConsentInput(itemModel)
    }

    override fun onItemClicked(item: BottomSheetMenuItemModel) {
        // Prevent users from multiple selections
        clickFilter.invokeThrottled(function = DispatchEventAction(item))
    }

    /**
     * The element id is stored before branching, so the later picker, capture or gallery result
     * knows its target element.
     */
    override fun onImageItemClick(item: ImageItemModel) {
        clickFilter.invokeThrottled {
            imageInputElementId = item.parentElementId
            when (item) {
                is ImageItemModel.SelectedImageItemModel -> {
                    // Retrieve the images with the same parent ID to show them in the gallery
                    val attachments = collectAttachments(item)
                    // The gallery opens on the tapped image, placed by its attachment's index
                    // within all images of the same element.
                    if (attachments.isNotNullOrEmpty()) {
                        val selection = AttachmentSelection(
                            attachments,
                            attachments.indexOf(item.attachment)
                        )
                        navigationEvents.value = RaffleFormRoute.MediaGallery(selection)
                    }
                }

                is ImageItemModel.UploadImageButtonItemModel -> {
                    menuEvents.value = BottomSheetMenuState.Show(
                        ImageSourceMenu.menuItems()
                    )
                }
            }
        }
    }

    /**
     * Keeps only image input items of the tapped image's element, flattens their image items and
     * returns their attachments in order; returns an empty list when formElements is null.
     */
    private fun collectAttachments(item: ImageItemModel.SelectedImageItemModel): List<Attachment> =
        (formElementsLive.value
            ?.asSequence()
            ?.filter(FormItemTypeFilter)
            ?.filter(ElementIdMatcher(item))
            ?: emptySequence())
            .flatMap { FormItemOptionsMapper(it as ImageInputElementItemModel) }
            .map(AttachmentExtractor)
            .toList()

    /**
     * Replaces all stored images of the element with the new list in reversed order, appended at
     * the end: [a, b, c] is stored as c, b, a. With no element id the list is saved unchanged but
     * still refreshed, and unlike capture this handler does not clear the id.
     */
    fun onAttachmentsSelected(attachments: List<Attachment>) {
        updateFormInput { formInput ->
            val elementId = imageInputElementId
            if (elementId != null) {
                formInput.removeAll {
                    it is GenericFormInput.ImageInput && it.elementId == elementId
                }
                formInput.addAll(
                    attachments.reversed().map {
                        GenericFormInput.ImageInput(elementId = elementId, attachment = it)
                    }
                )
            }
        }
    }

    /**
     * Sends a screen event for the raffle through the screen tracker.
     */
    fun trackSubmit() {
        tracker.trackScreen(RaffleTracking.screen(raffleId))
    }

    /**
     * Asks for confirmation only while nothing has been submitted and some answers are stored;
     * otherwise the flow closes at once.
     */
    fun trySubmit() {
        clickFilter.invokeThrottled {
            val isEmptyData = getRaffleFormInput.getFormInputs(raffleId).isEmpty()
            when {
                !isSent && !isEmptyData -> {
                    dialogState.value = RaffleDialogs.INSTANCE.cancelDialog()
                }

                else -> {
                    navigationEvents.value = RaffleFormRoute.Done
                }
            }
        }
    }

    /**
     * The branch order matters. After a submit the screen closes; on the first step with stored
     * answers it asks first; once content is shown it routes Cancel; otherwise, during loading,
     * sending or an error, it cancels any running submission and shows the content again.
     */
    fun submitRaffle() {
        clickFilter.invokeThrottled {
            val isAnyDataFilled = getRaffleFormInput.getFormInputs(raffleId).isNotEmpty()
            when {
                isSent -> {
                    navigationEvents.value = RaffleFormRoute.Done
                }

                isFirstStep && isAnyDataFilled -> {
                    dialogState.value = RaffleDialogs.INSTANCE.cancelDialog()
                }

                formStateLive.value == ViewItem.EmptyItem -> {
                    navigationEvents.value = RaffleFormRoute.Cancel
                }

                else -> {
                    sendJob?.cancel()
                    formState.value = ViewItem.EmptyItem
                }
            }
        }
    }

    /**
     * Only an exact set match passes: valid {a, b} with selected {a} or {a, b, c} is invalid, {b,
     * a} is valid, and a missing or empty valid set never blocks. Only single or multi option
     * inputs of this element count, chosen by the element's selection mode.
     */
    private fun isOptionSelectionInvalid(element: SelectionFormElement): Boolean {
        val selectedOptions = getRaffleFormInput.getFormInputs(raffleId)
            .filter { it.elementId == element.id }
            .run {
                if (element.selectionType == SelectionMode.SINGLE) {
                    filterIsInstance<GenericFormInput.SingleOptionInput>().map { it.optionId }
                } else {
                    filterIsInstance<GenericFormInput.MultiOptionInput>()
                        .flatMap { it.optionIds }
                }.toSet()
            }
        val validOptionIds = element.validOptionIds?.toSet().orEmpty()
        return validOptionIds.isNotEmpty() && validOptionIds != selectedOptions
    }

    override fun onFilePicked(uri: Uri) {
        // The element id is read before launch, so later changes to imageInputElementId do not
        // change the target.
        val elementId = imageInputElementId ?: return
        // Image or content URIs are copied and checked off the main thread; any other URI gets the
        // unsupported format dialog at once.
        if (uri.isImageUri || uri.isContentUri) {
            viewModelScope.launch {
                withContext(AppDispatchers.dispatcher()) {
                    PickFileCoroutine(uri, elementId)(this)
                }.onSuccess(ImagePickedHandler())
                    .onError(FilePickErrorHandler())
            }
        } else {
            dialogState.value = RaffleDialogs.INSTANCE.unsupportedFormatDialog()
        }
    }

    /**
     * Appends one image rather than replacing the element's images, and clears the target id only
     * after saving.
     */
    override fun onImageCaptured(uri: Uri) {
        updateFormInput { formInput ->
            val elementId = imageInputElementId
            if (elementId != null) {
                val image = GenericFormInput.ImageInput(
                    elementId = elementId,
                    attachment = attachmentHelper.createAttachment(uri)
                )
                formInput.add(image)
            }
        }
        imageInputElementId = null
    }

    /**
     * The tag lets onInteraction route the dialog's answer back to file picking.
     */
    override fun showFilePickerPermissionDialog(dialogData: ProgressViewData) {
        dialogState.value = ProgressState.Interaction(
            dialogData,
            RaffleFormDialogInteractionTag.FILE_PICKER_PERMISSION.name
        )
    }

    /**
     * The tag lets onInteraction route the dialog's answer back to image capture.
     */
    override fun showImageCapturePermissionDialog(dialogData: ProgressViewData) {
        dialogState.value = ProgressState.Interaction(
            dialogData,
            RaffleFormDialogInteractionTag.IMAGE_CAPTURE_PERMISSION.name
        )
    }

    /**
     * The notification tag continues through NotificationPermissionAction, CANCEL only hides the
     * dialog, and every other tag, including both permission tags, goes to
     * CancelOrPermissionAction.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            when (interaction.interactionTag) {
                RaffleFormDialogInteractionTag.NOTIFICATION_PERMISSION.name -> {
                    // Continue without asking for notifications again
                    NotificationPermissionAction(interaction, this@RaffleFormViewModel)()
                }
                // The cancel dialog's primary button stays in the form.
                RaffleFormDialogInteractionTag.CANCEL.name -> dialogState.value = ProgressState.Hidden
                else -> CancelOrPermissionAction(interaction, this@RaffleFormViewModel)()
            }
        }
    }

    /**
     * Steps whose item models include a button wait for it to be tapped; steps without one advance
     * as soon as an option is saved.
     */
    private fun onUpdateFinished() {
        if (!isButtonPresent()) {
            // In case there is no single button present in current form element state,
            // finish step or continue to the next step
            finishOrNextStep()
        }
    }

    /**
     * True only when the consents element requests push permission and the DEFAULT notification
     * channel is disabled.
     */
    private fun isImageInputRequired(element: ConsentsFormElement): Boolean {
        return element.requestPushPermission &&
                !notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigationEvents.value = RaffleFormRoute.Link(url)
        }
    }

    private fun refreshFormElements() {
        // Returns early until a form is loaded, so changes saved before that leave the view
        // untouched.
        val form = this.raffleForm ?: return
        // Refresh form elements with given inputs
        formElements.value = mapRaffleFormElements.mapFormStep(
            form,
            getRaffleFormInput.getFormInputs(raffleId),
            stepIndex,
            this,
            this
        )
    }

    /**
     * Saved state keys for the flags and the image target, plus the item id that marks a step
     * button.
     */
    companion object {

        private const val FORM_INPUT_INITIALIZED_KEY = "KEY_FORM_INPUT_INITIALIZED"
        private const val IMAGE_CAPTURE_FILE_KEY = "KEY_IMAGE_CAPTURE_FILE"
        private const val IMAGE_INPUT_ELEMENT_ID_KEY = "KEY_IMAGE_INPUT_ELEMENT_ID"
        private const val BUTTON_ITEM_ID = "id_button"

    }


    /**
     * Runs on the background dispatcher and stores the form in raffleForm as soon as the fetch
     * succeeds, before the main thread handlers run; the scope argument is not read here.
     */
    private inner class LoadRaffleFormCoroutine(
        ): suspend (CoroutineScope) -> Result2<GenericForm> {

        override suspend operator fun invoke(scope: CoroutineScope): Result2<GenericForm> {
            return getRaffleForm.getRaffle(raffleId).alsoOnSuccess(ApplyFormCoroutine())
        }


        private inner class ApplyFormCoroutine(
        ): suspend (GenericForm) -> Unit {

            override suspend operator fun invoke(form: GenericForm) {
                raffleForm = form
            }

        }  // end class


    }  // end class


    /**
     * Publishes the step's screen title and submit flag, rebuilds the items, and only then
     * switches to EmptyItem so the content appears with its items already set.
     */
    private inner class FormLoadedHandler(
        ): (GenericForm) -> Unit {

        fun onFormLoaded(
            form: GenericForm,
        ) {
            raffleForm = form

            val entryFormElement = form.elements.getOrNull(stepIndex)
            titleLiveData.value = entryFormElement?.fragments?.genericFormElementInterface?.screenTitle
            submitEnabled.value = isWithoutGame(entryFormElement)
            refreshFormElements()

            formState.value = ViewItem.EmptyItem
        }

        override operator fun invoke(form: GenericForm) {
            onFormLoaded(form = form)
        }

    }  // end class


    /**
     * Logs the failure and replaces the progress item with a retry button item built for this
     * ViewModel.
     */
    private inner class LoadErrorHandler(
        ): (Failure) -> Unit {

        fun onLoadError(
            failure: Failure,
        ) {
            Timber.e(failure.toString())
            formState.value = RaffleErrorButtons.loadErrorRetryButton(this@RaffleFormViewModel)
        }

        override operator fun invoke(failure: Failure) {
            onLoadError(failure = failure)
        }

    }  // end class


    /**
     * Menu items are matched by their title text: back routes Finish, open routes Retry, other
     * titles do nothing, and every click hides the sheet.
     */
    private inner class DispatchEventAction(
        private val item: BottomSheetMenuItemModel,
    ): () -> Unit {

        override operator fun invoke() {
            when (item.title) {
                LegitimacyStrings.backTitle -> navigationEvents.value = RaffleFormRoute.Finish
                LegitimacyStrings.openTitle -> navigationEvents.value = RaffleFormRoute.Retry
                else -> {}
            }
            menuEvents.value = BottomSheetMenuState.Hidden
        }

    }  // end class


    /**
     * Takes Any? so it can be passed to a sequence filter over form element models.
     */
    object FormItemTypeFilter: (Any?) -> Boolean {

        override operator fun invoke(item: Any?): Boolean {
            return (item is ImageInputElementItemModel)
        }

    }  // end class


    /**
     * Flattens one image input element into its image items, in their stored order.
     */
    private object FormItemOptionsMapper: (ImageInputElementItemModel) -> Sequence<ImageItemModel.SelectedImageItemModel> {

        override operator fun invoke(
            element: ImageInputElementItemModel,
        ): Sequence<ImageItemModel.SelectedImageItemModel> {
            return element.imageItems.asSequence()
        }

    }  // end class


    /**
     * writeFile gets the URI as a string first; a failure there ends the chain, otherwise an
     * attachment is built from the original URI and must have an image MIME type.
     */
    private inner class PickFileCoroutine(
        private val uri: Uri,
        private val elementId: String,
        ): suspend (CoroutineScope) -> Result2<GenericFormInput.ImageInput> {

        override suspend operator fun invoke(scope: CoroutineScope): Result2<GenericFormInput.ImageInput> {
            return writeFile(uri.toString())
                .map(ReadAttachmentCoroutine(uri = uri))
                .flatMap(ToImageInputCoroutine(elementId = elementId))
        }


        private inner class ReadAttachmentCoroutine(
            private val uri: Uri,
        ): suspend (File) -> Attachment {

            override suspend operator fun invoke(file: File): Attachment {
                return attachmentHelper.createAttachment(uri)
            }

        }  // end class


        private inner class ToImageInputCoroutine(
            private val elementId: String,
        ): suspend (Attachment) -> Result2<GenericFormInput.ImageInput> {

            override suspend operator fun invoke(
                attachment: Attachment,
            ): Result2<GenericFormInput.ImageInput> {
                // A non-image type becomes AttachmentFailure.UnsupportedFile, which
                // FilePickErrorHandler shows as the unsupported format dialog.
                return if (attachment.mimeType.isImage) {
                    Result2.Success(GenericFormInput.ImageInput(elementId = elementId, attachment = attachment))
                } else {
                    Result2.Error(AttachmentFailure.UnsupportedFile)
                }
            }

        }  // end class


    }  // end class


    /**
     * Maps a shown image item back to the attachment it displays.
     */
    private object AttachmentExtractor: (ImageItemModel.SelectedImageItemModel) -> Attachment {

        override operator fun invoke(image: ImageItemModel.SelectedImageItemModel): Attachment {
            return image.attachment
        }

    }  // end class


    /**
     * Saves the picked image and clears the target id, so a later pick without a new tap is
     * ignored.
     */
    private inner class ImagePickedHandler(
        ): (GenericFormInput.ImageInput) -> Unit {

        fun onImageInput(
            imageInput: GenericFormInput.ImageInput,
        ) {
            updateFormInput(AddImageInputUpdater(imageInput = imageInput))
            imageInputElementId = null
        }

        override operator fun invoke(imageInput: GenericFormInput.ImageInput) {
            onImageInput(imageInput = imageInput)
        }

    }  // end class


    /**
     * Appends, so repeated picks for one element add images instead of replacing them.
     */
    private class AddImageInputUpdater(
        private val imageInput: GenericFormInput.ImageInput,
    ): (MutableList<GenericFormInput>) -> Unit {

        fun addImageInput(
            inputs: MutableList<GenericFormInput>,
        ) {
            inputs.add(imageInput)
        }

        override operator fun invoke(inputs: MutableList<GenericFormInput>) {
            addImageInput(inputs = inputs)
        }

    }  // end class


    /**
     * Any pick failure, a failed copy or an unsupported file type, logs and shows the same
     * unsupported format dialog.
     */
    private inner class FilePickErrorHandler(
        ): (Failure) -> Unit {

        fun onPickError(
            failure: Failure,
        ) {
            Timber.e(failure.toString())
            dialogState.value = RaffleDialogs.INSTANCE.unsupportedFormatDialog()
        }

        override operator fun invoke(failure: Failure) {
            onPickError(failure = failure)
        }

    }  // end class


    /**
     * Saves a list option toggle through ToggleListSelectionUpdater.
     */
    private inner class DispatchListSelectESupportFormEventAction(
        private val item: ListSelectAction,
    ): () -> Unit {

        override operator fun invoke() {
            updateFormInput(ToggleListSelectionUpdater(item = item))
        }

    }  // end class


    /**
     * Here isSelected is the new state. Multi: with stored [o1], selecting o2 stores [o1, o2];
     * deselecting o1 from [o1] leaves no entry. Single: the old entry is removed and a new one is
     * added only when selected. Only the last matching entry is replaced, and the new one goes to
     * the end.
     */
    private class ToggleListSelectionUpdater(
        private val item: ListSelectAction,
    ): (MutableList<GenericFormInput>) -> Unit {

        /**
         * Matches this element's single-choice list answer.
         */
        private inner class ListSingleInputMatcher(
            private val item: ListSelectAction,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(input: GenericFormInput): Boolean {
                return (input is GenericFormInput.ListSelectSingleInput) && (input.elementId == item.elementId)
            }

        }  // end class

        /**
         * Matches this element's multi-choice list answer.
         */
        private inner class ListMultipleInputMatcher(
            private val item: ListSelectAction,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(input: GenericFormInput): Boolean {
                return (input is GenericFormInput.ListSelectMultipleInput) && (input.elementId == item.elementId)
            }

        }  // end class


        fun updateFormInputs(
            inputs: MutableList<GenericFormInput>,
        ) {
            if (item.isMultiSelection) {
                val existingInput = inputs.removeLastWhere(predicate = ListMultipleInputMatcher(item = item))
                val options: MutableList<String> = (existingInput as? GenericFormInput.ListSelectMultipleInput)?.optionIds
                    ?.toMutableList() ?: mutableListOf()
                if (item.isSelected) {
                    options.add(item.optionId)
                    inputs.add(GenericFormInput.ListSelectMultipleInput(elementId = item.elementId, isQuiz = item.isQuiz,
                        optionIds = options))
                } else {
                    options.remove(item.optionId)
                    if (options.isNotEmpty()) {
                        inputs.add(GenericFormInput.ListSelectMultipleInput(elementId = item.elementId, isQuiz = item.isQuiz,
                            optionIds = options))
                    }
                }
            } else {
                inputs.removeLastWhere(predicate = ListSingleInputMatcher(item = item))
                if (item.isSelected) {
                    inputs.add(GenericFormInput.ListSelectSingleInput(elementId = item.elementId, isQuiz = item.isQuiz,
                        optionId = item.optionId))
                }
            }
        }

        override operator fun invoke(inputs: MutableList<GenericFormInput>) {
            updateFormInputs(inputs = inputs)
        }

    }  // end class


    /**
     * Saves a card tap through ToggleCardSelectionUpdater.
     */
    private inner class DispatchCardSelectEventAction(
        private val item: CardSelectOptionItemModel,
    ): () -> Unit {

        override operator fun invoke() {
            updateFormInput(ToggleCardSelectionUpdater(item = item))
        }

    }  // end class


    /**
     * Here isSelected is the state before the tap, so multi mode removes a selected card and adds
     * an unselected one: [v1, v2] minus v1 gives [v2], and removing the last card stores nothing.
     * Single mode always replaces the answer with the tapped card, so tapping it again cannot
     * clear it.
     */
    private class ToggleCardSelectionUpdater(
        private val item: CardSelectOptionItemModel,
    ): (MutableList<GenericFormInput>) -> Unit {

        /**
         * Matches this element's single card answer.
         */
        private inner class CardSingleInputMatcher(
            private val item: CardSelectOptionItemModel,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(input: GenericFormInput): Boolean {
                return (input is GenericFormInput.CardSelectSingleInput) && (input.elementId == item.parentElementId)
            }

        }  // end class

        /**
         * Matches this element's multi card answer.
         */
        private inner class CardMultipleInputMatcher(
            private val item: CardSelectOptionItemModel,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(input: GenericFormInput): Boolean {
                return (input is GenericFormInput.CardSelectMultipleInput) && (input.elementId == item.parentElementId)
            }

        }  // end class


        fun updateFormInputs(
            inputs: MutableList<GenericFormInput>,
        ) {
            if (item.isMultiSelectViewMode) {
                val existingInput = inputs.removeLastWhere(predicate = CardMultipleInputMatcher(item = item))
                val options: MutableList<String> = (existingInput as? GenericFormInput.CardSelectMultipleInput)?.optionIds
                    ?.toMutableList() ?: mutableListOf()
                // An already selected card is toggled off, any other one is added
                if (item.isSelected) {
                    options.remove(item.value)
                    if (options.isNotEmpty()) {
                        inputs.add(GenericFormInput.CardSelectMultipleInput(elementId = item.parentElementId,
                            isQuiz = item.isQuiz, optionIds = options))
                    }
                } else {
                    options.add(item.value)
                    inputs.add(GenericFormInput.CardSelectMultipleInput(elementId = item.parentElementId,
                        isQuiz = item.isQuiz, optionIds = options))
                }
            } else {
                inputs.removeLastWhere(predicate = CardSingleInputMatcher(item = item))
                inputs.add(GenericFormInput.CardSelectSingleInput(elementId = item.parentElementId, isQuiz = item.isQuiz,
                    optionId = item.value))
            }
        }

        override operator fun invoke(inputs: MutableList<GenericFormInput>) {
            updateFormInputs(inputs = inputs)
        }

    }  // end class


    /**
     * Casts before comparing ids, so it must run after FormItemTypeFilter; any other element type
     * would throw ClassCastException.
     */
    class ElementIdMatcher(
        private val item: ImageItemModel.SelectedImageItemModel,
    ): (FormElementModel) -> Boolean {

        override operator fun invoke(element: FormElementModel): Boolean {
            return ((element as ImageInputElementItemModel).id == item.parentElementId)
        }

    }  // end class


}
