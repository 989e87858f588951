/*
 * Ties each Android runtime permission the app asks for to a function that picks which content of
 * a dialog holder explains it: camera uses primary, both audio permissions secondary.
 */
package app.permission2

import android.Manifest
import dialog.DialogHolder as CallSdkDialogDisplayData

enum class AppPermission(
    val permissionName: String,
    val dialogContent: (CallSdkDialogDisplayData) -> CallSdkDialogDisplayData.DialogContent
) {
    CAMERA(Manifest.permission.CAMERA, CallSdkDialogDisplayData::primary),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, CallSdkDialogDisplayData::secondary),
    MODIFY_AUDIO_SETTINGS(Manifest.permission.MODIFY_AUDIO_SETTINGS, CallSdkDialogDisplayData::secondary)
}
