package app.permission2

import android.Manifest
import de.braletix.call.sdk.dialog.CallSdkDialogDisplayData

/**
 * Pairs each platform permission name with a selector that picks its dialog content from the call
 * SDK display data.
 */
enum class AppPermission(
    val permissionName: String,
    val dialogContent: (CallSdkDialogDisplayData) -> CallSdkDialogDisplayData.CallSdkDialogContent
) {
    CAMERA(Manifest.permission.CAMERA, CallSdkDialogDisplayData::cameraPermission),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, CallSdkDialogDisplayData::recordAudioPermission),
    MODIFY_AUDIO_SETTINGS(Manifest.permission.MODIFY_AUDIO_SETTINGS, CallSdkDialogDisplayData::modifyAudioPermission)
}
