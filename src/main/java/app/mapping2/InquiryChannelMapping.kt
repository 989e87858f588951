package app.mapping2

import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.inquiry.model.InquiryChannel

/**
 * How the expert answers an inquiry of this channel: a call inquiry by phone, every other one
 * (message and the planners) by mail.
 */
fun InquiryChannel.toContactChannel(): ContactChannel = when (this) {
    InquiryChannel.CALL -> ContactChannel.CALL
    InquiryChannel.MESSAGE,
    InquiryChannel.PLANNER_BATH,
    InquiryChannel.PLANNER_GARDEN,
    InquiryChannel.PLANNER_KITCHEN -> ContactChannel.MAIL
}
