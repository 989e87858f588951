package app.inquiry6

import app.inquiry.form.InquiryConfig
import de.braletix.app.data.inquiry.model.InquiryChannel

class InquiryFormSectionProvider {

    /**
     * Each channel maps to its own fixed template. Because the when is exhaustive, a new channel
     * won't compile until a template is chosen for it.
     */
    fun buildSections(inquiryType: InquiryChannel): InquiryConfig {
        return when (inquiryType) {
            InquiryChannel.MESSAGE -> InquiryConfig(
                items = MessageInquiryTemplate.items,
            )

            InquiryChannel.PLANNER_BATH -> InquiryConfig(
                items = BathInquiryTemplate.items,
            )

            InquiryChannel.PLANNER_GARDEN -> InquiryConfig(
                items = GardenInquiryTemplate.items,
            )

            InquiryChannel.CALL -> InquiryConfig(
                items = CallInquiryTemplate.items,
            )

            InquiryChannel.PLANNER_KITCHEN -> InquiryConfig(
                items = KitchenInquiryTemplate.items,
            )
        }
    }
}
