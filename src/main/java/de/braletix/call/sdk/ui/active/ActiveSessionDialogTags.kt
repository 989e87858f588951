/*
 * Names three dialog kinds; @Keep stops shrinkers renaming or removing them.
 */
package de.braletix.call.sdk.ui.active

import androidx.annotation.Keep

@Keep
internal enum class ActiveSessionDialogTags {
    CAMERA_PERMISSION,
    AUDIO_PERMISSION,
    SESSION_CLOSED_BY_EXPERT
}
