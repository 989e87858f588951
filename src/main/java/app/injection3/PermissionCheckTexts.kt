/*
 * Holds the permission check screen's string ids from the resources module. The selection text and
 * the notification rationale each come in a default form and a member invitation form.
 */
package app.injection3

import resources.R

/** Texts of the permission check screen. */
object PermissionCheckTexts {
    val defaultSelectionText = R.string.permission_check_selection
    val memberInvitationSelectionText = R.string.permission_check_selection_member_invitation
    val notificationRationaleText = R.string.notification_permission_description
    val memberInvitationNotificationRationaleText = R.string.permission_check_rationale_member_invitation
}
