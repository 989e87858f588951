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
import lz.ActionCodes
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuState

class RaffleFormViewModel(): MainViewModel() {


    private inner class LoadRaffleFormCoroutine(
        ): suspend (CoroutineScope) -> Result2<GenericForm> {

        override suspend operator fun invoke(scope: CoroutineScope): Result2<GenericForm> {
            // The form is applied only when loading succeeds. The result is returned unchanged
            // either way.
            return getRaffle(raffleId).alsoOnSuccess(ApplyFormCoroutine())
        }


        private inner class ApplyFormCoroutine(
        ): suspend (form: GenericForm) -> Unit {

            override suspend operator fun invoke(form: GenericForm) {
                applyForm(form = form)
            }

        }  // end class


    }  // end class


    private inner class FormLoadedHandler(
        ): (GenericForm) -> Unit {

        fun onFormLoaded(
            form: GenericForm,
        ) {
            // The form is stored before the title and status are read from it. If no element
            // matches, the title becomes null.
            storeForm(form = form)

            val entryFormElement = form.elements.firstOrNull(predicate = elementMatcher())
            titleLiveData.value = entryFormElement?.fragments?.genericFormElementInterface?.screenTitle
            statusInfoLiveData.value = buildStatusInfo(genericFormElement = entryFormElement)
            showRaffleForm()

            // The view state is cleared only after the form is shown, which replaces any loading
            // or error item.
            viewStateLiveData.value = ViewItem.EmptyItem
        }

        override operator fun invoke(p1: GenericForm) {
            onFormLoaded(form = p1)
        }

    }  // end class


    private inner class LoadErrorHandler(
        ): (Failure) -> Unit {

        fun onLoadError(
            failure: Failure,
        ) {
            te0.a_2.a.b(failure.toString())
            // The view state is replaced with a retry button, so the user can start the load
            // again.
            viewStateLiveData.value = RaffleFormViewItems.loadErrorRetryButton(this@RaffleFormViewModel)
        }

        override operator fun invoke(p1: Failure) {
            onLoadError(failure = p1)
        }

    }  // end class


    private inner class DispatchEventAction(
        private val item: BottomSheetMenuItemModel,
    ): () -> Unit {

        override operator fun invoke() {
            // The action is chosen by comparing the menu item's title with the action codes. Any
            // other title only hides the sheet.
            when (item.title) {
                ActionCodes.FINISH_CLAIM_CODE -> navigationLiveData.value = RaffleFormRoute.Finish
                ActionCodes.RETRY_CLAIM_CODE -> navigationLiveData.value = RaffleFormRoute.Retry
                else -> {}
            }
            // The sheet is hidden in every case, including after navigation.
            bottomSheetStateLiveData.value = BottomSheetMenuState.Hidden
        }

    }  // end class


    object FormItemTypeFilter: (Any?) -> Boolean {

        override operator fun invoke(p1: Any?): Boolean {
            // Null and any other type give false, so only image input elements get through.
            return (p1 is ImageInputElementItemModel)
        }

    }  // end class


    private object FormItemOptionsMapper: (ImageInputElementItemModel) -> Sequence<ImageItemModel.SelectedImageItemModel> {

        override operator fun invoke(
            p1: ImageInputElementItemModel,
        ): Sequence<ImageItemModel.SelectedImageItemModel> {
            return p1.imageItems.asSequence()
        }

    }  // end class


    private inner class PickFileCoroutine(
        private val uri: Uri,
        private val elementId: String,
        ): suspend (CoroutineScope) -> Result2<GenericFormInput.ImageInput> {

        override suspend operator fun invoke(scope: CoroutineScope): Result2<GenericFormInput.ImageInput> {
            // The content is written to a file first. Reading the attachment and checking its type
            // follow only if that write succeeds.
            return contentPathFileWriter().write(uri.toString())
                .map(ReadAttachmentCoroutine(uri = uri))
                .flatMap(ToImageInputCoroutine(elementId = elementId))
        }


        private inner class ReadAttachmentCoroutine(
            private val uri: Uri,
        ): suspend (file: File) -> Attachment {

            override suspend operator fun invoke(file: File): Attachment {
                return attachmentRepository().readAttachment(uri)
            }

        }  // end class


        private inner class ToImageInputCoroutine(
            private val elementId: String,
        ): suspend (attachment: Attachment) -> Result2<GenericFormInput.ImageInput> {

            override suspend operator fun invoke(
                attachment: Attachment,
            ): Result2<GenericFormInput.ImageInput> {
                // A non-image attachment becomes UnsupportedFile, so it reaches the error path
                // instead of being added to the inputs.
                return if (attachment.mimeType.isImage) {
                    Result2.Success(GenericFormInput.ImageInput(elementId = elementId, value = attachment))
                } else {
                    Result2.Error(AttachmentFailure.UnsupportedFile)
                }
            }

        }  // end class


    }  // end class


    private object AttachmentExtractor: (ImageItemModel.SelectedImageItemModel) -> Attachment {

        override operator fun invoke(p1: ImageItemModel.SelectedImageItemModel): Attachment {
            return p1.attachment
        }

    }  // end class


    private inner class ImagePickedHandler(
        ): (GenericFormInput.ImageInput) -> Unit {

        fun onImageInput(
            imageInput: GenericFormInput.ImageInput,
        ) {
            // The image is appended, so earlier images for the same element stay in the inputs.
            // The pending upload is cleared only after the input is stored.
            updateFormInputs(inputUpdater = AddImageInputUpdater(imageInput = imageInput))
            setUploadPending(element = null)
        }

        override operator fun invoke(p1: GenericFormInput.ImageInput) {
            onImageInput(imageInput = p1)
        }

    }  // end class


    private class AddImageInputUpdater(
        private val imageInput: GenericFormInput.ImageInput,
    ): (MutableList<GenericFormInput>) -> Unit {

        fun addImageInput(
            inputs: MutableList<GenericFormInput>,
        ) {
            inputs.add(imageInput)
        }

        override operator fun invoke(p1: MutableList<GenericFormInput>) {
            addImageInput(inputs = p1)
        }

    }  // end class


    private inner class FilePickErrorHandler(
        ): (Failure) -> Unit {

        fun onPickError(
            failure: Failure,
        ) {
            te0.a_2.a.b(failure.toString())
            // The user sees the same claim error message whatever the failure was.
            pickErrorLiveData.value = RaffleFormMessages.getClaimErrorMessage()
        }

        override operator fun invoke(p1: Failure) {
            onPickError(failure = p1)
        }

    }  // end class


    private inner class DispatchListSelectESupportFormEventAction(
        private val item: ListSelectAction,
    ): () -> Unit {

        override operator fun invoke() {
            updateFormInputs(inputUpdater = ToggleListSelectionUpdater(item = item))
        }

    }  // end class


    private class ToggleListSelectionUpdater(
        private val item: ListSelectAction,
    ): (MutableList<GenericFormInput>) -> Unit {

        private inner class ListSingleInputMatcher(
            private val item: ListSelectAction,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(p1: GenericFormInput): Boolean {
                return (p1 is GenericFormInput.ListSelectSingleInput) && (p1.elementId == item.elementId)
            }

        }  // end class

        private inner class ListMultipleInputMatcher(
            private val item: ListSelectAction,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(p1: GenericFormInput): Boolean {
                return (p1 is GenericFormInput.ListSelectMultipleInput) && (p1.elementId == item.elementId)
            }

        }  // end class


        fun updateFormInputs(
            inputs: MutableList<GenericFormInput>,
        ) {
            // For lists, isSelected is the state to apply: true adds the option, false removes it.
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
                    // When the last option is deselected, the element's entry is dropped instead
                    // of being stored with no options.
                    if (options.isNotEmpty()) {
                        inputs.add(GenericFormInput.ListSelectMultipleInput(elementId = item.elementId, isQuiz = item.isQuiz,
                            optionIds = options))
                    }
                }
            } else {
                // Any earlier single choice for this element is dropped first. A deselect then
                // leaves the element with no entry.
                inputs.removeLastWhere(predicate = ListSingleInputMatcher(item = item))
                if (item.isSelected) {
                    inputs.add(GenericFormInput.ListSelectSingleInput(elementId = item.elementId, isQuiz = item.isQuiz,
                        optionId = item.optionId))
                }
            }
        }

        override operator fun invoke(p1: MutableList<GenericFormInput>) {
            updateFormInputs(inputs = p1)
        }

    }  // end class


    private inner class DispatchCardSelectEventAction(
        private val item: CardSelectOptionItemModel,
    ): () -> Unit {

        override operator fun invoke() {
            updateFormInputs(inputUpdater = ToggleCardSelectionUpdater(item = item))
        }

    }  // end class


    private class ToggleCardSelectionUpdater(
        private val item: CardSelectOptionItemModel,
    ): (MutableList<GenericFormInput>) -> Unit {

        private inner class CardSingleInputMatcher(
            private val item: CardSelectOptionItemModel,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(p1: GenericFormInput): Boolean {
                return (p1 is GenericFormInput.CardSelectSingleInput) && (p1.elementId == item.parentElementId)
            }

        }  // end class

        private inner class CardMultipleInputMatcher(
            private val item: CardSelectOptionItemModel,
        ): (GenericFormInput) -> Boolean {

            override operator fun invoke(p1: GenericFormInput): Boolean {
                return (p1 is GenericFormInput.CardSelectMultipleInput) && (p1.elementId == item.parentElementId)
            }

        }  // end class


        fun updateFormInputs(
            inputs: MutableList<GenericFormInput>,
        ) {
            if (item.isMultipleSelection) {
                // The existing entry is taken out and a new one is added at the end, so at most
                // one multiple-choice entry per parent element stays in the list.
                val existingInput = inputs.removeLastWhere(predicate = CardMultipleInputMatcher(item = item))
                val options: MutableList<String> = (existingInput as? GenericFormInput.CardSelectMultipleInput)?.optionIds
                    ?.toMutableList() ?: mutableListOf()
                // An already selected card is toggled off, any other one is added
                if (item.isSelected) {
                    options.remove(item.optionId)
                    // When the last card is deselected, no entry is kept for the element rather
                    // than one with an empty option list.
                    if (options.isNotEmpty()) {
                        inputs.add(GenericFormInput.CardSelectMultipleInput(elementId = item.parentElementId,
                            isQuiz = item.isQuiz, optionIds = options))
                    }
                } else {
                    options.add(item.optionId)
                    inputs.add(GenericFormInput.CardSelectMultipleInput(elementId = item.parentElementId,
                        isQuiz = item.isQuiz, optionIds = options))
                }
            } else {
                // A single-choice card always replaces the previous choice. Tapping the chosen
                // card again keeps it selected, with no toggle off.
                inputs.removeLastWhere(predicate = CardSingleInputMatcher(item = item))
                inputs.add(GenericFormInput.CardSelectSingleInput(elementId = item.parentElementId, isQuiz = item.isQuiz,
                    optionId = item.optionId))
            }
        }

        override operator fun invoke(p1: MutableList<GenericFormInput>) {
            updateFormInputs(inputs = p1)
        }

    }  // end class


    class ElementIdMatcher(
        private val item: ImageItemModel.SelectedImageItemModel,
    ): (FormElementModel) -> Boolean {

        override operator fun invoke(p1: FormElementModel): Boolean {
            // The cast throws ClassCastException for any other element type, so this must only run
            // on elements that passed FormItemTypeFilter.
            return ((p1 as ImageInputElementItemModel).id == item.parentElementId)
        }

    }  // end class


}
