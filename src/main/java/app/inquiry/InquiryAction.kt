package app.inquiry

import app.gateway.model.InquiryItemModel
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.inquiry.model.InquiryStep

/**
 * A sealed class representing actions that can be performed in the inquiry process.
 *
 * This sealed class categorizes different types of actions that can be performed during
 * the process of making or handling inquiries. It allows for a clear and organized way
 * to manage events such as clearing inquiries, reacting to changes in inquiry status,
 * handling effects, and responding to various click events within the UI.
 *
 */
sealed class InquiryAction {

    /**
     * A sealed class representing changes that can occur to an inquiry.
     *
     * This sealed class is designed to encapsulate different types of changes that can be made
     * to an inquiry. It allows for a clear and organized way to manage changes such as description
     * updates, selection options, project types, and subject modifications.
     *
     */
    sealed class InquiryChange : InquiryAction() {
        /**
         * Represents a change in the description of an inquiry.
         *
         * This data class is used to encapsulate the new description text when the user modifies
         * the inquiry's description. It allows for a clear representation of the change made to
         * the description field.
         *
         * @property description The new description text that reflects the updated content of the inquiry.
         */
        data class DescriptionChange(
            val description: String,
        ) : InquiryChange()

        /**
         * Represents a change in the selection of a project type option in an inquiry.
         *
         * This data class is used to encapsulate the action of changing the selected project type
         * option from the available options. It holds the specific project type step option that
         * the user has selected, allowing for a clear representation of the change made to
         * the project type selection.
         *
         * @property item The selected project type step option that reflects the user's choice.
         */
        data class ProjectTypeOptionChange(
            val item: InquiryStep.ProjectTypeStep.ProjectTypeStepKey,
        ) : InquiryChange()

        /**
         * Represents a change in the selection of additional options for project types in an inquiry.
         *
         * This data class is used to encapsulate the action of changing the additional project type
         * options that the user has selected. It holds the specific project type that has been
         * chosen, allowing for a clear representation of the change made to the additional project
         * type selection within the inquiry.
         *
         * @property item The selected project type that reflects the user's choice of additional
         *                options for the inquiry.
         */
        data class ProjectTypeAdditionalOptionChange(
            val item: InquiryStep.ProjectTypeStep.ProjectType,
        ) : InquiryChange()

        /**
         * Represents a change in the selection of a multiple choice item within an inquiry.
         *
         * This data class is used to encapsulate the action of selecting or deselecting a specific
         * multiple choice item associated with a particular todo type. It holds the key representing
         * the todo type and the item itself, allowing for a clear representation of the change made
         * to the selection state of the multiple choice step.
         *
         * For a more structured representation of the todo types, refer to the [InquiryStep.MultipleChoiceStep.TodoType] class.
         *
         * @property key The key representing the specific todo type of the multiple choice selection.
         * @property item The multiple choice item that has been selected or deselected.
         */
        data class MultipleChoiceSelectionChange(
            val key: InquiryStep.MultipleChoiceStep.TodoType,
            val item: InquiryItemModel.InquiryMultipleChoiceItemModel.MultipleChoiceItemItemModel,
        ) : InquiryChange()

        /**
         * Represents a change in the selection of a single choice item within an inquiry.
         *
         * This data class is used to encapsulate the action of selecting or deselecting a specific
         * single choice item associated with a particular single choice option. It holds the key
         * representing the single choice option and the item itself, allowing for a clear representation
         * of the change made to the selection state of the single choice step.
         *
         * For a more structured representation of the single choice options, refer to the
         * [InquiryStep.SingleChoiceStep.SingleChoiceOption] class.
         *
         * @property key The key representing the specific single choice option of the selection.
         * @property item The single choice item that has been selected or deselected.
         */
        data class SingleChoiceSelectionChange(
            val key: InquiryStep.SingleChoiceStep.SingleChoiceOption,
            val item: InquiryItemModel.InquirySingleChoiceItemModel.SingleChoiceItemModel,
        ) : InquiryChange()

        /**
         * Represents a change in the subject of an inquiry.
         *
         * This data class is used to encapsulate the new subject of the inquiry as a text string.
         * It provides a clear representation of the change made to the subject field of an inquiry,
         * allowing for better management of inquiry details.
         *
         * @property subject The new subject of the inquiry represented as a string.
         */
        data class SubjectChange(
            val subject: String,
        ) : InquiryChange()
    }

    /**
     * Represents the action to clear the current inquiry.
     *
     * This object is used to encapsulate the action of clearing the inquiry state,
     * allowing for a clear and concise representation of the user's intent to reset
     * the inquiry form or data.
     */
    object ClearInquiry : InquiryAction()

    /**
     * Represents an effect that can occur during the inquiry process.
     *
     * This sealed class is designed to encapsulate various effects that can arise
     * while handling inquiries. It provides a structured way to represent different
     * outcomes or actions related to the inquiry flow, allowing for clear communication
     * and handling of these effects within the application.
     */
    sealed class InquiryEffect : InquiryAction() {
        /**
         * Represents the state of an inquiry that has been completed.
         *
         * This object is used to indicate that the inquiry process has finished,
         * allowing for a clear representation of the inquiry's completion status.
         * It can be utilized to trigger further actions or updates in the application
         * flow based on the completion of the inquiry.
         */
        object Finished : InquiryEffect()
    }

    /**
     * Represents a click action that can occur during the inquiry process.
     *
     * This sealed class encapsulates various click actions that can be performed
     * in the context of an inquiry. It provides a structured way to represent
     * different user interactions, such as opening or closing the inquiry,
     * submitting responses, handling item selections, and opening attachments
     * or links.
     */
    sealed class InquiryClick : InquiryAction() {
        /**
         * Represents the action of opening an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * opening of an inquiry, allowing for a clear representation of this
         * specific click action within the inquiry process. It can be utilized
         * to trigger relevant updates or actions in the application flow based
         * on the user's intention to view or interact with the inquiry.
         */
        object OpenClick : InquiryClick()

        /**
         * Represents the action of closing an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * closing of an inquiry, allowing for a clear representation of this
         * specific click action within the inquiry process. It can be utilized
         * to trigger relevant updates or actions in the application flow based
         * on the user's intention to exit or finalize the inquiry.
         */
        object CloseClick : InquiryClick()

        /**
         * Represents the action of cancelling an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * cancellation of an inquiry, allowing for a clear representation of this
         * specific click action within the inquiry process. It can be utilized
         * to trigger relevant updates or actions in the application flow based
         * on the user's intention to abandon the current inquiry.
         */
        object CancelClick : InquiryClick()

        /**
         * Represents the action of submitting an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * submission of an inquiry, allowing for a clear representation of this
         * specific click action within the inquiry process. It can be utilized
         * to trigger relevant updates or actions in the application flow based
         * on the user's intention to finalize and send the inquiry.
         */
        object ConfirmClick : InquiryClick()

        /**
         * Represents the action of skipping an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * skipping of the current step or section within the inquiry process,
         * meaning we jump to the next step.
         */
        object SkipClick : InquiryClick()

        /**
         * Represents the action to expand the inquiry UI.
         *
         * This object is used to indicate that the user has initiated the
         * expansion of the inquiry interface, allowing for a clear representation
         * of this specific click action within the inquiry process. It can be
         * utilized to trigger relevant updates or actions in the application flow
         * based on the user's intention to view more details or options within
         * the inquiry.
         */
        object ExpandClick : InquiryClick()

        /**
         * Represents the action to collapse the expanded state of an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * collapsing of the inquiry interface, allowing for a clear representation
         * of this specific click action within the inquiry process. It can be
         * utilized to trigger relevant updates or actions in the application flow
         * based on the user's intention to hide details or options within the
         * inquiry.
         */
        object CollapseClick : InquiryClick()

        /**
         * Represents the action to view an attachment associated with an inquiry.
         *
         * This data class is used to encapsulate the user's action of clicking on
         * an attachment, allowing for a clear representation of this specific click
         * action within the inquiry process. The attachment property holds the details
         * of the attachment being viewed, enabling further processing or display of
         * the attachment in the application flow.
         *
         * @property attachment The attachment that the user has clicked on, containing
         *                      relevant details for viewing or interacting with the attachment.
         */
        data class AttachmentClick(
            val attachment: Attachment,
        ) : InquiryClick()

        /**
         * Represents the action of going back within the inquiry.
         */
        object BackClick : InquiryClick()

        /**
         * Represents the action of retrying within the inquiry.
         */
        object RetryClick : InquiryClick()

        /**
         * Represents the action of opening information about the inquiry.
         */
        object InfoClick : InquiryClick()

        /**
         * Represents the action of opening the inquiry menu.
         */
        object MenuClick : InquiryClick()

        /**
         * Represents the action of clicking on a link within an inquiry.
         *
         * This data class is used to encapsulate the user's action of clicking on
         * a link, allowing for a clear representation of this specific click action
         * within the inquiry process. The link property holds the URL or identifier
         * of the link being clicked, enabling further processing or navigation
         * based on the link in the application flow.
         *
         * @property link The URL or identifier of the link that the user has clicked on.
         */
        data class LinkClick(
            val link: String,
        ) : InquiryClick()

        /**
         * Represents the action of changing a single choice selection in an inquiry.
         *
         * This data class is used to encapsulate the user's action of modifying their
         * selection for a single choice inquiry item. It holds the specific item that
         * the user has interacted with, allowing for a clear representation of the
         * single choice selection change within the inquiry process.
         *
         * @property item The single choice item that the user has selected or changed.
         */
        data class SingleChoiceChangeClick(
            val item: InquiryItemModel.InquirySingleChoiceItemModel,
        ) : InquiryClick()

        /**
         * Represents the action of changing a multiple choice selection in an inquiry.
         *
         * This data class is used to encapsulate the user's action of modifying their
         * selection for a multiple choice inquiry item. It holds the specific item that
         * the user has interacted with, allowing for a clear representation of the
         * multiple choice selection change within the inquiry process.
         *
         * @property item The multiple choice item that the user has selected or changed.
         */
        data class MultipleChoiceChangeClick(
            val item: InquiryItemModel.InquiryMultipleChoiceItemModel,
        ) : InquiryClick()

        /**
         * Represents the action to dismiss an inquiry.
         *
         * This object is used to indicate that the user has initiated the
         * dismissal of an inquiry, allowing for a clear representation of this
         * specific click action within the inquiry process. It can be utilized
         * to trigger relevant updates or actions in the application flow based
         * on the user's intention to close or remove the inquiry from view.
         */
        object DismissClick : InquiryClick()

        /**
         * The inquiry menu's delete and edit entries (see NavigationItems).
         */
        object DeleteClick : InquiryClick()
        object EditClick : InquiryClick()
    }
}
