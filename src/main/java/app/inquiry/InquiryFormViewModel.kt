/*
 * Runs a multi-step inquiry form on top of the currently selected inquiry data. User actions come
 * in through onEvent and the dialog, camera and file-picker callbacks. Form changes are written
 * straight into the stored inquiry through the state updater. Clicks go through a 500 ms throttle
 * and then move the step state, emit a one-shot InquiryEvent or change the progress dialog. The
 * rendered InquiryFormState is never written by those handlers: init subscribes to the inquiry
 * flow, and each emission that has a step is turned into a new state by the state factory.
 * inquiryConfig is built once in init from the selected inquiry's type, so every step handler
 * needs an inquiry to be selected when the view model is created.
 */
package app.inquiry

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.analytics5.TrackingEvent
import app.attachment3.AttachmentFactory
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.display.ScreenType
import app.extensions.mutateList
import app.file.ContentPathFileWriter
import app.filepicker.FilePickerListener
import app.inquiry.InquiryAction.ClearInquiry
import app.inquiry.InquiryAction.InquiryChange
import app.inquiry.InquiryAction.InquiryClick
import app.inquiry.InquiryAction.InquiryEffect
import app.inquiry.form.InquiryConfig
import app.inquiry.form.InquiryFormData
import app.inquiry.form.InquiryFormStepState
import app.inquiry.form.InquiryFormStepState.InquiryStep.EndStep
import app.inquiry.form.InquiryFormStepState.InquiryStep.IndexedStep
import app.inquiry.form.containsValid
import app.inquiry.summary.inquiryFormScreen
import app.inquiry.summary.InquiryStepSummaryMapper
import app.inquiry6.GetCurrentInquiryUseCase
import app.inquiry6.GetInquiryFlowUseCase
import app.inquiry6.InquiryFormSectionProvider
import app.inquiry6.InquiryStateFactory
import app.inquiry6.InquiryStateUpdater
import logging.Logger
import progress2.ProgressViewData
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.push.NotificationChannelChecker
import app.savedstate.savedStateDelegate
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import imagecapture.ImageCaptureListener
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.inquiry.model.InquiryStep
import de.braletix.app.shared.attachment.model.AttachmentSelection
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InquiryFormViewModel(
    private val attachmentHelper: AttachmentFactory,
    private val clickFilter: ThrottledInvoker,
    getInquiryConfig: InquiryFormSectionProvider,
    private val getSelectedInquiryFormData: GetCurrentInquiryUseCase,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val provideTrackingDetail: InquiryStepSummaryMapper,
    savedState: SavedStateHandle,
    private val screenType: ScreenType,
    private val streamSelectedInquiryFormData: GetInquiryFlowUseCase,
    private val tracker: ScreenEventTracker,
    private val updateSelectedInquiryFormData: InquiryStateUpdater,
    private val updateInquiryFormState: InquiryStateFactory,
    private val writeFile: ContentPathFileWriter
) : ViewModel(), ImageCaptureListener, FilePickerListener, ProgressDialogView {
    /**
     * Backed by the SavedStateHandle entry under KEY_IMAGE_CAPTURE_FILE rather than a plain field,
     * so the capture target URI is read back from saved state.
     */
    override var imageCaptureFile: Uri? by savedState.savedStateDelegate<Uri?>(KEY_IMAGE_CAPTURE_FILE)
    /**
     * Drives the progress/permission dialog: Interaction shows it with data, and ConfirmClick or
     * RetryClick set Hidden to close it.
     */
    override val stateLiveData: MutableLiveData<ProgressState> = MutableLiveData()
    /**
     * One-shot navigation and dialog events; the public getter exposes the same instance, so the
     * UI observes what the click handlers post here.
     */
    private val _interactionEvents: SingleLiveEvent<InquiryEvent> = SingleLiveEvent()
    val interactionEvents: SingleLiveEvent<InquiryEvent> get() = _interactionEvents

    /**
     * Starts from a default InquiryFormState. Init sets only isTablet; every later change comes
     * from the inquiry flow subscription.
     */
    private val _formState = MutableStateHolder(InquiryFormState())
    private val formState: StateFlow<InquiryFormState> = _formState
    /**
     * Set only when a current inquiry exists in init. Every handler that indexes steps reads it,
     * and an unset lateinit throws on access.
     */
    private lateinit var inquiryConfig: InquiryConfig

    init {
        _formState.update {
            copy(
                isTablet = screenType.isTablet
            )
        }
        // Without a selected inquiry nothing is subscribed, and the form keeps its defaults apart
        // from isTablet; the warning is the only trace.
        getSelectedInquiryFormData.currentInquiry?.let { inquiryFormData ->
            inquiryConfig = getInquiryConfig.buildSections(inquiryFormData.inquiryType)
            subscribeToInquiryFormData()
        } ?: Logger.appLogSink.warn("No InquiryFormData selected")
    }

    companion object {
        private const val KEY_IMAGE_CAPTURE_FILE = "KEY_IMAGE_CAPTURE_FILE"
    }

    /**
     * Read-only view of the rendered state; AttachmentClick also reads its current value through
     * here.
     */
    fun getFormStateFlow(): StateFlow<InquiryFormState> = formState

    /**
     * Both permission dialogs use the same Interaction state, so the dialog cannot tell which
     * permission it is asking for.
     */
    override fun showImageCapturePermissionDialog(dialogData: ProgressViewData) {
        stateLiveData.value = ProgressState.Interaction(data = dialogData)
    }

    /**
     * Same Interaction state as the camera permission dialog.
     */
    override fun showFilePickerPermissionDialog(dialogData: ProgressViewData) {
        stateLiveData.value = ProgressState.Interaction(data = dialogData)
    }

    /**
     * Dialog callbacks are turned into clicks, so they pass through the same 500 ms throttle as
     * taps in the form.
     */
    override fun onUrlClick(url: String) {
        onEvent(InquiryClick.LinkClick(link = url))
    }

    /**
     * Confirming the dialog maps to ConfirmClick, which both posts Dismissed and hides the dialog.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        onEvent(InquiryClick.ConfirmClick)
    }

    /**
     * Maps to RetryClick, which only hides the dialog and posts no event.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        onEvent(InquiryClick.RetryClick)
    }

    /**
     * Replaces the description's whole attachment list with this one; nothing is appended to the
     * existing attachments.
     */
    fun onAttachmentsSelected(attachments: List<Attachment>) {
        updateAttachments(attachments.toList())
    }

    /**
     * The file is written on the background dispatcher. On success the returned path is parsed as
     * a URI and added as an attachment; on failure the error is only logged, and the form is left
     * unchanged.
     */
    override fun onFilePicked(uri: Uri) {
        viewModelScope.launch {
            withContext(AppDispatchers.background()) { writeFile(uri.toString()) }
                .onSuccess { addAttachment(it.toUri()) }
                .onError { Logger.appLogSink.error(it.toString()) }
        }
    }

    /**
     * A captured image is added directly, with no copy step like the one the file picker uses.
     */
    override fun onImageCaptured(uri: Uri) {
        addAttachment(uri)
    }

    /**
     * Reads the existing attachments from the last rendered form state, not from the stored
     * inquiry. A change still waiting for the flow to emit is therefore not seen here. distinct()
     * drops an attachment equal to one already present, for example the same URI picked twice.
     */
    private fun addAttachment(uri: Uri) {
        val attachments = findDescriptionItem(formState.value.formItems)?.attachments ?: emptyList()
        updateAttachments(attachmentHelper.withAttachment(attachments, uri).distinct())
    }

    /**
     * An existing DescriptionInput keeps its subject and description and only swaps attachments;
     * otherwise a new input is created that holds only the attachments.
     */
    private fun updateAttachments(attachments: List<Attachment>) {
        updateDescriptionInput { input ->
            input?.copy(attachments = attachments) ?: InquiryFormData.InquiryInput.DescriptionInput(
                attachments = attachments
            )
        }
    }

    /**
     * Changes are applied at once without throttling, so each keystroke reaches the stored data;
     * only InquiryClick events are throttled.
     */
    fun onEvent(event: InquiryAction) {
        when (event) {
            is InquiryChange -> handleFormEvent(event)
            is InquiryClick -> handleDebouncedEvent(event)
            // ClearInquiry only tracks the form screen; form data is left as it is.
            ClearInquiry -> tracker.trackScreen(inquiryFormScreen())
            is InquiryEffect -> showStepHelp()
        }
    }

    // With a valid selection the following step is shown (or the form ends on the last step);
    // otherwise the following step is skipped.
    private fun calculateNextStep(
        itemId: InquiryStep.MultipleChoiceStep.TodoType,
        step: IndexedStep,
        inquiryStep: InquiryFormStepState
    ): InquiryFormStepState.InquiryStep {
        // Reads the selection from the stored inquiry. A missing inquiry, a missing input or no
        // valid value all count as no valid selection.
        val hasValidSelection = getSelectedInquiryFormData.currentInquiry
            ?.getMultipleChoiceInput(itemId)?.values?.containsValid() == true
        return if (hasValidSelection) {
            // A valid selection moves one step on; from the last index the form ends, also while
            // changing an earlier answer.
            if (inquiryConfig.steps.size - 1 <= step.index) {
                // Example: with 5 steps and a valid selection, index 4 gives EndStep, while index
                // 2 gives IndexedStep(3).
                EndStep
            } else {
                IndexedStep(step.index + 1)
            }
        } else {
            // Example with 5 steps and no valid selection: index 2 jumps to IndexedStep(4),
            // skipping index 3. Index 3 fails 4 > 4 and ends the form, as does any step whose
            // stored nextStep is already EndStep.
            if (inquiryConfig.steps.size - 1 > step.index + 1 && inquiryStep.nextStep !is EndStep) {
                IndexedStep(step.index + 2)
            } else {
                EndStep
            }
        }
    }

    /**
     * Each branch rewrites one kind of input in the stored inquiry; the screen updates only once
     * the inquiry flow emits the result.
     */
    private fun handleFormEvent(event: InquiryChange) {
        when (event) {
            is InquiryChange.DescriptionChange -> updateDescriptionInput { input ->
                input?.copy(description = event.description)
                    ?: InquiryFormData.InquiryInput.DescriptionInput(description = event.description)
            }
            is InquiryChange.MultipleChoiceSelectionChange -> toggleCheckboxOption(
                itemId = event.key,
                selection = event.item.key
            )
            is InquiryChange.ProjectTypeOptionChange -> selectRadioOption(option = event.item)
            is InquiryChange.ProjectTypeAdditionalOptionChange -> selectDropdownOption(option = event.item)
            is InquiryChange.SingleChoiceSelectionChange -> updateTextInput(
                itemId = event.key,
                selection = event.item.key
            )
            is InquiryChange.SubjectChange -> updateDescriptionInput { input ->
                input?.copy(subject = event.subject)
                    ?: InquiryFormData.InquiryInput.DescriptionInput(subject = event.subject)
            }
        }
    }

    // -------------------------------------------------
    // Debounced events
    // -------------------------------------------------
    private fun handleDebouncedEvent(event: InquiryClick) {
        // Every click branch runs inside this throttle, so a repeated tap within 500 ms can be
        // dropped by the invoker.
        clickFilter.invokeThrottled(500L) {
            when (event) {
                InquiryClick.BackClick -> _interactionEvents.value = InquiryEvent.Back
                InquiryClick.CollapseClick -> _interactionEvents.value = InquiryEvent.Confirmed
                InquiryClick.OpenClick -> {
                    // The jump-to-step branches all follow one pattern. They find the first config
                    // step of a kind and write InquiryProgressUpdate(index, current step state).
                    // indexOfFirst gives -1 when no such step exists, and that value is passed on
                    // as it is.
                    val index = inquiryConfig.steps.indexOfFirst { it is InquiryStep.DescriptionStep }
                    // Nothing is written when the inquiry or its step state is missing.
                    getSelectedInquiryFormData.currentInquiry?.step?.let { stepState ->
                        updateSelectedInquiryFormData.updateFormData(InquiryProgressUpdate(index, stepState))
                    }
                }
                InquiryClick.InfoClick -> _interactionEvents.value = InquiryEvent.Refreshed
                is InquiryClick.MultipleChoiceChangeClick -> {
                    val index = inquiryConfig.steps.indexOfFirst {
                        // Matches by both step type and key, so a multiple-choice step is found
                        // only if its key equals the clicked item's key.
                        it is InquiryStep.MultipleChoiceStep && it.key == event.item.key
                    }
                    getSelectedInquiryFormData.currentInquiry?.step?.let { stepState ->
                        updateSelectedInquiryFormData.updateFormData(InquiryProgressUpdate(index, stepState))
                    }
                }
                // Advancing the form: it moves to the next step, or sends the inquiry when the
                // current step is EndStep.
                InquiryClick.CloseClick -> handleCurrentStep()
                is InquiryClick.SingleChoiceChangeClick -> {
                    val index = inquiryConfig.steps.indexOfFirst {
                        // Same lookup as for multiple choice, but over single-choice steps.
                        it is InquiryStep.SingleChoiceStep && it.key == event.item.key
                    }
                    getSelectedInquiryFormData.currentInquiry?.step?.let { stepState ->
                        updateSelectedInquiryFormData.updateFormData(InquiryProgressUpdate(index, stepState))
                    }
                }
                InquiryClick.ConfirmClick -> {
                    // Dismissed is posted before the dialog is hidden, so both happen in the same
                    // click.
                    _interactionEvents.value = InquiryEvent.Dismissed
                    stateLiveData.value = ProgressState.Hidden
                }
                InquiryClick.RetryClick -> stateLiveData.value = ProgressState.Hidden
                InquiryClick.CancelClick -> {
                    val index = inquiryConfig.steps.indexOfFirst { it is InquiryStep.ProjectTypeStep }
                    getSelectedInquiryFormData.currentInquiry?.step?.let { stepState ->
                        updateSelectedInquiryFormData.updateFormData(InquiryProgressUpdate(index, stepState))
                    }
                }
                is InquiryClick.AttachmentClick -> {
                    // Uses the rendered description item. Without one, no gallery event is posted.
                    findDescriptionItem(getFormStateFlow().value.formItems)?.let { item ->
                        val selection: AttachmentSelection =
                            attachmentHelper.buildSelection(event.attachment, item.attachments)
                        _interactionEvents.value = InquiryEvent.MediaGallery(selection)
                    }
                }
                is InquiryClick.LinkClick -> _interactionEvents.value = InquiryEvent.Link(event.link)
                InquiryClick.MenuClick -> _interactionEvents.value = InquiryEvent.Cancelled
                InquiryClick.DismissClick -> {
                    val index = inquiryConfig.steps.indexOfFirst { it is InquiryStep.TimeSlotStep }
                    getSelectedInquiryFormData.currentInquiry?.step?.let { stepState ->
                        updateSelectedInquiryFormData.updateFormData(InquiryProgressUpdate(index, stepState))
                    }
                }
                InquiryClick.SkipClick -> _interactionEvents.value = InquiryEvent.Closed
                InquiryClick.ExpandClick -> {
                    val index = inquiryConfig.steps.indexOfFirst { it is InquiryStep.StoreSelectionStep }
                    getSelectedInquiryFormData.currentInquiry?.step?.let { stepState ->
                        updateSelectedInquiryFormData.updateFormData(InquiryProgressUpdate(index, stepState))
                    }
                }
                // The inquiry menu (NavigationItems) is shown by no screen of the form.
                InquiryClick.DeleteClick, InquiryClick.EditClick -> Unit
            }
        }
    }

    /**
     * Reads the current step from the stored inquiry and advances it, or finishes the form when it
     * is already at EndStep.
     */
    private fun handleCurrentStep() {
        getSelectedInquiryFormData.currentInquiry?.step?.let { step ->
            when (val current = step.currentStep) {
                is IndexedStep -> {
                    // The step being left is tracked before the new step state is saved, so its
                    // summary items reflect the answers given on it.
                    trackStep(current)
                    val inquiryStep = inquiryConfig.steps[current.index]
                    // Only multiple-choice steps can skip a step; every other step goes to the
                    // nextStep already stored in the step state.
                    val nextStep = if (inquiryStep is InquiryStep.MultipleChoiceStep) {
                        calculateNextStep(inquiryStep.key, current, step)
                    } else {
                        step.nextStep
                    }

                    // Save next step
                    updateSelectedInquiryFormData.updateFormData {
                        // followingStep is one past nextStep. Example with 5 steps: nextStep
                        // IndexedStep(3) gives IndexedStep(4), and nextStep IndexedStep(4) gives
                        // EndStep.
                        val followingStep = when (nextStep) {
                            is IndexedStep -> if (inquiryConfig.steps.size - 1 > nextStep.index) {
                                IndexedStep(nextStep.index + 1)
                            } else {
                                EndStep
                            }
                            EndStep -> EndStep
                        }
                        val position = when (nextStep) {
                            is IndexedStep -> nextStep.index
                            // At the end the position is steps.size, for example 5 with 5 steps,
                            // one past the last index.
                            EndStep -> inquiryConfig.steps.size
                        }
                        // Only the step state is replaced; inputs and other inquiry fields are
                        // kept by copy, and the last flag is always saved as false.
                        it.copy(
                            step = InquiryFormStepState(nextStep, followingStep, position, false)
                        )
                    }
                }
                EndStep -> {
                    getSelectedInquiryFormData.currentInquiry?.let { formData ->
                        val isEnabled = notificationChannelChecker.isEnabledFor(formData)
                        _interactionEvents.value = if (isEnabled) {
                            InquiryEvent.Send(_formState.value.inquiryProgress.end)
                        } else {
                            InquiryEvent.Permission(_formState.value.inquiryProgress.end)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only an indexed step with a viewedTrackingId sends an event; EndStep and steps without an id
     * do nothing.
     */
    private fun showStepHelp() {
        getSelectedInquiryFormData.currentInquiry?.step?.let { step ->
            when (val current = step.currentStep) {
                is IndexedStep -> {
                    inquiryConfig.steps[current.index].viewedTrackingId?.let {
                        tracker.trackEvent(TrackingEvent(it))
                    }
                }
                else -> { }
            }
        }
    }

    private fun trackStep(step: IndexedStep) {
        val inquiryStep = inquiryConfig.steps[step.index]
        // Summary items are built even when the step has no clickTrackingId, but they are sent
        // only when it has one.
        val trackingDetails = provideTrackingDetail.toSummaryItems(inquiryStep)
        inquiryStep.clickTrackingId?.let {
            tracker.trackEvent(TrackingEvent(it, trackingDetails))
        }
    }

    // ---------------------------------------------------------------
    // Send new state to the UI component
    // ---------------------------------------------------------------
    private fun subscribeToInquiryFormData() {
        // Emissions that are null or have no step state are ignored, so the rendered state stays
        // as it was. An upstream error is logged by catch, and the collection then ends, so no
        // later emissions are rendered.
        streamSelectedInquiryFormData.inquiryFlow
            .onEach { inquiryFormData ->
                if (inquiryFormData != null && inquiryFormData.step != null) {
                    // The factory builds the whole new state from the inquiry data, the config,
                    // the current rendered state and the inquiry's step state.
                    _formState.update {
                        updateInquiryFormState.updateState(
                            formData = inquiryFormData,
                            inquiryConfig = inquiryConfig,
                            state = _formState.value,
                            stepState = inquiryFormData.step
                        )
                    }
                }
            }
            .catch { Logger.appLogSink.error(it.toString()) }
            .launchIn(viewModelScope)
    }

    private fun updateDescriptionInput(
        modifyDescriptionInput: (input: InquiryFormData.InquiryInput.DescriptionInput?) ->
        InquiryFormData.InquiryInput.DescriptionInput
    ) {
        // Removing and then adding keeps at most one DescriptionInput in the list. The edited
        // input moves to the end of the list.
        updateFormDataInput { data ->
            val newState = modifyDescriptionInput(data.descriptionInput)
            removeAll { it is InquiryFormData.InquiryInput.DescriptionInput }
            add(newState)
        }
    }

    /**
     * Every input change goes through here. The stored inputs are turned into a mutable list, the
     * caller edits it with the whole inquiry at hand, and the result is stored with copy, leaving
     * other inquiry fields alone.
     */
    private fun updateFormDataInput(
        modifyFormDataInput: MutableList<InquiryFormData.InquiryInput>.(data: InquiryFormData) -> Unit
    ) {
        updateSelectedInquiryFormData.updateFormData { request ->
            val formInputs = request.input
            val updatedFormInputs = formInputs.mutateList {
                modifyFormDataInput(it, request)
            }
            request.copy(input = updatedFormInputs)
        }
    }

    private fun toggleCheckboxOption(
        itemId: InquiryStep.MultipleChoiceStep.TodoType,
        selection: InquiryStep.MultipleChoiceStep.MultipleChoiceKey
    ) {
        // Toggles one option. Example: values {A}, selecting A gives {}, selecting B gives {A, B},
        // and with no input yet the result is {selection}. An input emptied this way stays in the
        // list with an empty set.
        updateFormDataInput { data ->
            val i = data.getMultipleChoiceInput(itemId)?.let { input ->
                if (input.values.contains(selection)) {
                    input.copy(values = input.values - selection)
                } else {
                    input.copy(values = input.values + selection)
                }
            } ?: InquiryFormData.InquiryInput.MultipleChoiceInput(
                key = itemId,
                values = setOf(selection)
            )

            // Keeps one MultipleChoiceInput per key; inputs of other keys are left in place.
            removeAll { it is InquiryFormData.InquiryInput.MultipleChoiceInput && it.key == itemId }
            add(i)
        }
    }

    private fun selectRadioOption(
        option: InquiryStep.ProjectTypeStep.ProjectTypeStepKey
    ) {
        // Choosing a project type replaces only value and keeps the additional options already
        // selected.
        updateFormDataInput { data ->
            val updatedProjectTypeInput = data.projectTypeInput?.copy(value = option)
                ?: InquiryFormData.InquiryInput.ProjectTypeInput(
                    value = option,
                    additionalOptionValues = emptySet()
                )
            removeAll { it is InquiryFormData.InquiryInput.ProjectTypeInput }
            add(updatedProjectTypeInput)
        }
    }

    private fun selectDropdownOption(
        option: InquiryStep.ProjectTypeStep.ProjectType
    ) {
        updateFormDataInput { data ->
            val projectTypeInput = data.projectTypeInput

            // Additional options are toggled like checkboxes. Without a project type input, a new
            // one is created with value null and only this option.
            val updatedProjectTypeInput = if (projectTypeInput != null) {
                val additionalOptionValues = projectTypeInput.additionalOptionValues
                projectTypeInput.copy(
                    additionalOptionValues = if (additionalOptionValues.contains(option)) {
                        additionalOptionValues - option
                    } else {
                        additionalOptionValues + option
                    }
                )
            } else {
                InquiryFormData.InquiryInput.ProjectTypeInput(
                    value = null,
                    additionalOptionValues = setOf(option)
                )
            }
            removeAll { it is InquiryFormData.InquiryInput.ProjectTypeInput }
            add(updatedProjectTypeInput)
        }
    }

    /**
     * Single choice replaces the value for this key. Example: key K with value X, choosing Y
     * stores Y.
     */
    private fun updateTextInput(
        itemId: InquiryStep.SingleChoiceStep.SingleChoiceOption,
        selection: InquiryStep.SingleChoiceStep.SingleChoiceKey
    ) {
        updateFormDataInput { data ->
            val i = data.getSingleChoiceInput(itemId)?.copy(value = selection)
                ?: InquiryFormData.InquiryInput.SingleChoiceInput(
                    key = itemId,
                    value = selection
                )

            // Keeps one SingleChoiceInput per key, moved to the end of the list.
            removeAll { it is InquiryFormData.InquiryInput.SingleChoiceInput && it.key == itemId }
            add(i)
        }
    }
}
