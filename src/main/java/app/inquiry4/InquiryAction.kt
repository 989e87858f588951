/*
 * Sealed hierarchy of user actions, grouped into click and filter subtypes so a `when` over either
 * group can be exhaustive.
 */
package app.inquiry4

import app.gateway.model.StoreItemModel

// ---------- Actions ----------
sealed class InquiryAction {
    sealed class ClickAction : InquiryAction() {
        object SearchClick : ClickAction()
        object ReturnClick : ClickAction()
        data class LinkClick(val url: String) : ClickAction()

        object RetryClick : ClickAction()

        /**
         * Carries the chosen store item itself, not an identifier.
         */
        data class StoreSelectedClick(val storeItemModel: StoreItemModel): ClickAction()
    }

    sealed class FilterAction : InquiryAction() {
        data class FilterTextChange(val value: String) : FilterAction()
    }
}
