/*
 * User actions on the inquiry permission screen: changing one permission item, or a navigation
 * choice.
 */
package app.inquiry.action

import de.braletix.app.inquiry.ui.permission.InquiryPermissionState

sealed class InquiryPermissionAction {
    data class PermissionChange(
        val item: InquiryPermissionState.PermissionItemModel
    ) : InquiryPermissionAction()

    /**
     * Nesting the navigation cases lets callers handle continue, dismiss and link clicks in one
     * exhaustive when.
     */
    sealed class PermissionNavigation : InquiryPermissionAction() {
        object Continue : PermissionNavigation()
        object Dismiss : PermissionNavigation()
        data class LinkClick(val url: String) : PermissionNavigation()
    }
}
