package app.inquiry7

import app.text.TextWrapper

/** An action for Inquiry. */
public sealed class InquiryAction {

    /** A link to the given url. */
    public data class LinkAction(val url: String) : InquiryAction()

    /**
     * Actions without data are singleton objects, so each has one instance and compares by
     * identity.
     */
    public object Dismiss : InquiryAction()

    public object Cancel : InquiryAction()

    public object Back : InquiryAction()

    /** The store chip: the list's availability in the stores. */
    public object Availability : InquiryAction()

    public data class ShareAction(val text: TextWrapper) : InquiryAction()

    public data class InquiryLinkAction(
        val subject: String,
        val sourceId: String,
    ) : InquiryAction()

}
