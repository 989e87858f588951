/*
 * Plays an alert as a looping ringtone and a repeating vibration, each only when AlertConfig and
 * the device's ringer mode allow it. start and stop share one lock and the alertActive flag, so a
 * second start while active, or a stop while idle, does nothing. start decides once whether to
 * ring and vibrate, logs that choice, and starts each part. stop releases the MediaPlayer and
 * cancels the vibrator. The Vibrator and AudioManager are fetched from the Context lazily, on
 * first use.
 */
package app.alert

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import logging.LogTags
import logging.Logger
import ui.extensions.logInfo

class AlertPlayer(
    private val logger: Logger,
    private val context: Context,
    private val config: AlertConfig,
) {
    private val vibrator: Vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private var ringtonePlayer: MediaPlayer? = null

    private var alertActive = false

    private val lock = Any()

    /**
     * Rings only in normal ringer mode, so vibrate and silent modes both suppress the ringtone, as
     * does a Silent source.
     */
    private fun shouldRing(): Boolean {
        return config.ringtone != AlertConfig.RingtoneSource.Silent &&
                audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    /**
     * Vibrates in normal and vibrate ringer modes but not in silent mode, and only if the device
     * has a vibrator.
     */
    private fun shouldVibrate() = vibrator.hasVibrator() &&
            audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT

    private fun startRingtone() {
        val ringtone = config.ringtone
        val uri = if (ringtone is AlertConfig.RingtoneSource.Local) {
            ringtone.uri
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        }
        // MediaPlayer.create returns null if the uri cannot be prepared; then nothing plays and
        // ringtonePlayer stays null, which stopRingtone tolerates.
        val player = MediaPlayer.create(
            context,
            uri
        )
        player?.apply {
            isLooping = true
            start()
        }

        ringtonePlayer = player
    }

    private fun startVibration() {
        // Repeat index 0 makes the pattern loop from its first entry until stopVibration cancels
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(config.vibrationPattern, 0)
        } else {
            vibrator.vibrate(
                VibrationEffect.createWaveform(config.vibrationPattern, 0),
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
        }
    }

    private fun stopRingtone() {
        ringtonePlayer?.apply {
            stop()
            release()
            ringtonePlayer = null
        }
    }

    private fun stopVibration() {
        vibrator.cancel()
    }

    fun start() = synchronized(lock) {
        if (alertActive.not()) {
            alertActive = true
            val shouldRing = shouldRing()
            val shouldVibrate = shouldVibrate()
            logger.logInfo(
                LogTags.alertTag,
                "Starting alert: ring=$shouldRing, vibration=$shouldVibrate"
            )
            if (shouldRing) {
                startRingtone()
            }
            if (shouldVibrate) {
                startVibration()
            }
        }
    }

    fun stop() = synchronized(lock) {
        if (alertActive) {
            logger.logInfo(LogTags.alertTag, "Stopping alert")
            stopRingtone()
            stopVibration()
            alertActive = alertActive.not()
        }
    }

    private companion object
}
