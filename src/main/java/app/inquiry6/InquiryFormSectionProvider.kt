/*
 * Maps each inquiry channel to an InquiryConfig whose steps come from that channel's template
 * singleton.
 */
package app.inquiry6

import app.inquiry.form.InquiryConfig
import de.braletix.app.data.inquiry.model.InquiryChannel

class InquiryFormSectionProvider {

    fun buildSections(inquiryType: InquiryChannel): InquiryConfig {
        // The when is an expression with no else branch, so it must cover every channel, and
        // adding a channel fails compilation here until a template is assigned.
        return when (inquiryType) {
            InquiryChannel.MESSAGE -> InquiryConfig(
                steps = MessageInquiryTemplate.INSTANCE.items,
            )

            InquiryChannel.PLANNER_BATH -> InquiryConfig(
                steps = BathInquiryTemplate.INSTANCE.items,
            )

            InquiryChannel.PLANNER_GARDEN -> InquiryConfig(
                steps = GardenInquiryTemplate.INSTANCE.items,
            )

            InquiryChannel.CALL -> InquiryConfig(
                steps = CallInquiryTemplate.INSTANCE.items,
            )

            InquiryChannel.PLANNER_KITCHEN -> InquiryConfig(
                steps = KitchenInquiryTemplate.INSTANCE.items,
            )
        }
    }
}
