/*
 * Immutable UI state for the permission screen: the inquiry progress, a button flag that defaults
 * to disabled, the permission rows, and a progress state that starts idle. Each row stores its
 * icon, title and subtitle as integers, plus a PermissionType naming the permission it stands for.
 */
package de.braletix.app.inquiry.ui.permission

import androidx.annotation.Keep
import app.inquiry2.InquiryProgress
import app.info.ScreenState

data class InquiryPermissionState(
        val inquiryProgress: InquiryProgress,
        val isButtonEnabled: Boolean = false,
        val permissions: List<PermissionItemModel> = listOf(),
        val progressState: ScreenState = ScreenState.Idle
) {
    data class PermissionItemModel(
            val icon: Int,
            val isCheckable: Boolean = true,
            val isChecked: Boolean = false,
            val subtitle: Int,
            val title: Int,
            val type: PermissionType
    ) {
        @Keep
        enum class PermissionType {
            ITEM_PERMISSION_CAMERA,
            ITEM_PERMISSION_EWE,
            ITEM_PERMISSION_MICROPHONE,
            ITEM_PERMISSION_NOTIFICATION
        }
    }
}
