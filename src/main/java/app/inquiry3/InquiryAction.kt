/*
 * Closed set of user events the inquiry screens emit; the two click cases carry the clicked
 * information link or URL.
 */
package app.inquiry3

import app.info.InformationModel

sealed class InquiryAction {
    object Dismiss : InquiryAction()
    object Confirm : InquiryAction()
    data class InformationClick(val link: InformationModel.InformationLink) : InquiryAction()
    data class LinkClick(val url: String) : InquiryAction()
    object Back : InquiryAction()
}
