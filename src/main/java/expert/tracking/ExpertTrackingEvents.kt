/*
 * Builds analytics events for the expert area and the screen source they are reported under. Each
 * inquiry action maps to one fixed event name.
 */
package expert.tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import app.mapper.InquiryAction

fun inboxTrackingEvent() = TrackingEvent("expert.inbox_tapped")
fun getExpertTrackingSource() = TrackingScreen("expert")

/**
 * The when has no else branch, so it must cover every InquiryAction value. A new value stops
 * compilation here until it is given a name.
 */
fun trackingEventFor(inquiryType: InquiryAction): TrackingEvent =
    TrackingEvent(
        when (inquiryType) {
            InquiryAction.FIRST_INQUIRY_BUTTON -> "expert.new_inquiry.clicked"
            InquiryAction.MESSAGE -> "expert.new_inquiry_mail.clicked"
            InquiryAction.STANDARD -> "expert.create_inquiry_tapped"
            InquiryAction.VIDEO -> "expert.new_inquiry_call.clicked"
        }
    )
