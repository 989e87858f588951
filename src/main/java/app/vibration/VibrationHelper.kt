/*
 * Runs one short vibration, choosing the platform call that fits the device's Android version.
 */
package app.vibration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationHelper(
    context: Context,
) {
    /**
     * Uses the application context, so the helper does not keep a reference to the passed Activity
     * or Service.
     */
    private val vibrator: Vibrator =
        context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * duration is in milliseconds. On API 26 and later it becomes a one-shot effect at default
     * amplitude; older devices use the long overload.
     */
    @SuppressLint("MissingPermission")
    fun vibrate(duration: Long = 150) {
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    }
}
