/*
 * Maps a required permission to the rationale dialog shown on the active session screen, pairing a
 * tag from ActiveSessionDialogTags with content from the DialogHolder.
 */
package app.session.flow

import app.permission2.AppPermission
import de.braletix.call.sdk.ui.active.ActiveSessionDialogTags
import dialog.DialogData
import dialog.DialogHolder

internal class PermissionDialogMapper(private val dialogs: DialogHolder) {

    fun dialogForPermission(requiredPermission: AppPermission): DialogData {
        val tag = when (requiredPermission) {
            AppPermission.CAMERA -> ActiveSessionDialogTags.CAMERA_PERMISSION
            AppPermission.RECORD_AUDIO -> ActiveSessionDialogTags.AUDIO_PERMISSION
            // RECORD_AUDIO and MODIFY_AUDIO_SETTINGS share a tag, so both take the audio branch
            // when the dialog is confirmed.
            AppPermission.MODIFY_AUDIO_SETTINGS -> ActiveSessionDialogTags.AUDIO_PERMISSION
        }.name
        val content = requiredPermission.dialogContent(dialogs)
        return DialogData(tag = tag, content = content)
    }
}
