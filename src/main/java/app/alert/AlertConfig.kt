/*
 * Holds the alert's vibration pattern and ringtone source, starting at a fixed pattern and
 * RingtoneSource.Default; both setters are private, so only this class can change them.
 */
package app.alert

import android.net.Uri

class AlertConfig {
    sealed class RingtoneSource {
        object Default : RingtoneSource()
        object Silent : RingtoneSource()
        data class Local(val uri: Uri) : RingtoneSource()
    }

    var vibrationPattern: LongArray = DEFAULT_VIBRATION_PATTERN
        private set

    var ringtone: RingtoneSource = RingtoneSource.Default
        private set

    companion object {
        private val DEFAULT_VIBRATION_PATTERN = longArrayOf(0, 1000, 1000)
    }
}
