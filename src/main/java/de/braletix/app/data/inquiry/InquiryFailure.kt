/*
 * A closed set of data-free Failure singletons for inquiry work, covering fetching counts, dates
 * and scheduled calls, sending inquiries and attachments, and absent prerequisites. Because the
 * class is sealed, a `when` on it must name every case or have an else branch.
 */
package de.braletix.app.data.inquiry

import app.core.result.Failure

sealed class InquiryFailure : Failure() {
    object GetInquiriesCount : InquiryFailure()
    object SendInquiry : InquiryFailure()
    object NoIssueType : InquiryFailure()
    object SendAttachment : InquiryFailure()
    object FileNotFound : InquiryFailure()
    object NoPushToken : InquiryFailure()
    object NoLocation : InquiryFailure()
    object GetStoreAdviceDates : InquiryFailure()
    object GetBelleTorDates : InquiryFailure()
    object GetScheduledCalls : InquiryFailure()
    object CancelScheduledCall : InquiryFailure()
    object DeferAppointment : InquiryFailure()
}
