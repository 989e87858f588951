/*
 * Immutable models for inquiry entries, one subclass per kind of step, each with a title, a
 * collapsed flag and visibility. A few subclasses derive values from their own lists. These are
 * summary text, a count of extra selections, or the title of the chosen option. Each subclass is a
 * data class, so changed state means building a new instance with copy.
 */
package app.gateway.model

import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.inquiry.model.InquiryStep
import app.di13.StringIds
import resources.TextIds
import app.text.TextWrapper

sealed class InquiryItemModel {

    /**
     * Every subclass takes this as a constructor parameter, so callers set visibility per
     * instance.
     */
    abstract val isVisible: Boolean

    data class InquiryDescriptionItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val attachments: List<Attachment>,
        val description: String,
        val subject: String,
        val showSubject: Boolean,
        val showAttachments: Boolean
    ) : InquiryItemModel() {
        /**
         * Worked out from attachments when the object is built, and again on copy. The size is
         * passed both as an Int and as its string form, so 3 attachments give 3 and "3". As a body
         * property it is left out of equals, hashCode and toString.
         */
        val attachmentsSummary =
            TextWrapper(
                StringIds.primary,
                attachments.size,
                attachments.size.toString(),
            )

        /**
         * Also a body property, so two items that differ only here compare equal.
         */
        val hasAttachments = attachments.isNotEmpty()
    }

    data class InquiryTypeItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val icon: Int,
        val type: TextWrapper
    ) : InquiryItemModel()

    data class InquiryProjectTypeItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val items: List<ProjectTypeOptionItemModel>,
        val additionalOptions: List<ProjectTypeAdditionalOptionItemModel>,
        val additionalOptionsSummary: List<TextWrapper>
    ) : InquiryItemModel() {
        data class ProjectTypeOptionItemModel(
            val key: InquiryStep.ProjectTypeStep.ProjectTypeStepKey,
            val title: Int,
            val description: Int?,
            val icon: Int,
            val isSelected: Boolean
        )

        data class ProjectTypeAdditionalOptionItemModel(
            val key: InquiryStep.ProjectTypeStep.ProjectType,
            val title: Int,
            val description: Int,
            val isSelected: Boolean
        )
    }

    data class InquiryStoreSelectionItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val name: String,
        val street: String,
        val address: String
    ) : InquiryItemModel()

    data class InquirySingleChoiceItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val key: InquiryStep.SingleChoiceStep.SingleChoiceOption,
        val items: List<SingleChoiceItemModel>
    ) : InquiryItemModel() {
        data class SingleChoiceItemModel(
            val key: InquiryStep.SingleChoiceStep.SingleChoiceKey,
            val title: Int,
            val isSelected: Boolean
        )

        /**
         * Despite its name, this yields the title Int of the first selected item rather than a
         * position. It is null when nothing is selected.
         */
        val selectedIndex
            get() = items.firstOrNull { it.isSelected }?.title
    }

    data class InquiryMultipleChoiceItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val key: InquiryStep.MultipleChoiceStep.TodoType,
        val description: Int,
        val items: List<MultipleChoiceItemItemModel>
    ) : InquiryItemModel() {
        data class MultipleChoiceItemItemModel(
            val key: InquiryStep.MultipleChoiceStep.MultipleChoiceKey,
            val title: Int,
            val icon: Int,
            val isSelected: Boolean
        )

        /**
         * Counts selections beyond the first. With 3 selected, 3 becomes 2 and gives
         * moreSelectedCount with "2". With 1 or 0 selected the value is 0 or -1, so the result is
         * null.
         */
        fun getSelectedCountText() = run {
            items.count { it.isSelected }
                .dec() // number of selections beyond the first
                .takeIf {
                    it > 0
                }?.let {
                    TextWrapper(TextIds.moreSelectedCount, it.toString())
                }
        }

        /**
         * A selected item whose key reports isOther() wins over earlier selected items. Otherwise
         * the first selected item's title is used, and the result is null if none is selected.
         */
        fun getSelectedIndex(): Int? {
            return items.firstOrNull { it.isSelected && it.key.isOther() }?.title
                ?: items.firstOrNull { it.isSelected }?.title
        }
    }

    data class InquiryTimeSlotItemModel(
        val title: TextWrapper,
        val isCollapsed: Boolean,
        override val isVisible: Boolean,
        val description: Int,
        val isTimeSlotSelected: Boolean,
        val selectedTime: TextWrapper,
    ) : InquiryItemModel()
}
