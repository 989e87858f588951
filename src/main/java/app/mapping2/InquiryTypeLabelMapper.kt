/*
 * Maps each inquiry channel to its label text through an exhaustive when, so a new channel needs
 * its own label here.
 */
package app.mapping2

import de.braletix.app.data.inquiry.model.InquiryChannel
import app.di13.ViewIds2
import app.text.TextWrapper

class InquiryTypeLabelMapper {

    fun getTypeLabel(inquiryType: InquiryChannel): TextWrapper {
        return TextWrapper(
            when (inquiryType) {
                InquiryChannel.CALL -> ViewIds2.inquiryLabelCall
                InquiryChannel.MESSAGE -> ViewIds2.inquiryLabelMessage
                InquiryChannel.PLANNER_BATH -> ViewIds2.inquiryLabelPlannerBath
                InquiryChannel.PLANNER_GARDEN -> ViewIds2.inquiryLabelPlannerGarden
                InquiryChannel.PLANNER_KITCHEN -> ViewIds2.inquiryLabelPlannerKitchen
            }
        )
    }
}
