package app.mapping

import app.content.HtmlFoldout
import app.text.TextWrapper
import de.braletix.app.domain.permission.PermissionCheckIntention
import de.braletix.app.shared.permission.model.PermissionItemModel
import de.braletix.app.shared.permission.model.PermissionItemModel.PermissionType
import resources.R

/**
 * Builds the items of the permissions still to ask for: notifications while the default channel
 * is off, and e-mail communication while it is off (not asked for a member invitation). An empty
 * list means nothing is left to ask.
 */
class PermissionMapper {

    fun map(
        intention: PermissionCheckIntention,
        selectedPermissionsForDetails: List<PermissionType>,
        selectedPermissions: List<PermissionType>,
        permissionConfig: HtmlFoldout,
        isEmailCommunicationEnabled: Boolean,
        hasNotificationPermission: Boolean,
        permissionClickListener: PermissionItemModel.PermissionClickListener,
        expandClickListener: PermissionItemModel.ExpandClickListener
    ): List<PermissionItemModel> {
        val items = mutableListOf<PermissionItemModel>()
        if (!hasNotificationPermission) {
            items += PermissionItemModel(
                icon = R.drawable.notification_permission,
                title = R.string.notification_permission_title,
                isCheckable = true,
                isChecked = PermissionType.ITEM_PERMISSION_NOTIFICATION in selectedPermissions,
                subtitle = TextWrapper(R.string.notification_permission_description),
                type = PermissionType.ITEM_PERMISSION_NOTIFICATION,
                permissionClickListener = permissionClickListener
            )
        }
        if (!isEmailCommunicationEnabled && intention != PermissionCheckIntention.MEMBER_INVITATION) {
            val isExpanded = PermissionType.ITEM_PERMISSION_EWE in selectedPermissionsForDetails
            // The preview shows while folded; the body when expanded or when there is no preview.
            val text = permissionConfig.preview?.takeUnless { isExpanded || it.isBlank() } ?: permissionConfig.body
            items += PermissionItemModel(
                icon = R.drawable.ic_mail,
                title = R.string.email_permission_title,
                isCheckable = true,
                isChecked = PermissionType.ITEM_PERMISSION_EWE in selectedPermissions,
                isExpanded = isExpanded,
                showExpandButton = !permissionConfig.preview.isNullOrBlank(),
                subtitle = TextWrapper(R.string.text_format, text),
                type = PermissionType.ITEM_PERMISSION_EWE,
                expandClickListener = expandClickListener,
                permissionClickListener = permissionClickListener
            )
        }
        return items
    }
}
