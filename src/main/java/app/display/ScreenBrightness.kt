/*
 * Sets a fixed 0.7 window brightness on a BaseActivity when the system setting is below 70% of the
 * device maximum, and can reset the window to follow the system again. The maximum is read by
 * reflection from PowerManager, and dimming is skipped when it cannot be read.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import base.BaseActivity

private const val DIM_SCALE = 0.7f

class ScreenBrightness {

  private fun readSystemBrightness(context: Context): Float {
    // The value is on the device's own scale rather than 0..1, and is -1 when the setting is
    // missing.
    return Settings.System.getFloat(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1f)
  }

  // Reads the maximum brightness value from the hidden PowerManager field via reflection; -1 if unavailable.
  private fun readPowerManagerBrightness(context: Context): Float {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    val fieldOn = powerManager.javaClass.declaredFields.firstOrNull {
      it.name == "BRIGHTNESS_ON"
    } ?: return -1f

    fieldOn.isAccessible = true
    return try {
      val result = fieldOn.get(powerManager) as Int
      result.toFloat()
    } catch (e: IllegalAccessException) {
      -1f
    }
  }

  fun resetBrightness(activity: Activity) {
    if (activity is BaseActivity) {
      val lp = activity.window.attributes
      // A value of -1 makes the window follow the system brightness again.
      lp.screenBrightness = -1f
      activity.window.attributes = lp
    }
  }

  fun dimScreen(activity: Activity) {
    if (activity is BaseActivity) {
      val maxBrightness = readPowerManagerBrightness(activity)
      // Example: a system value of 100 with a maximum of 255 gives about 0.39, which is below 0.7,
      // so the override is set. The maxBrightness > 0 check also keeps a failed read (-1) or a
      // zero maximum out of the division.
      if (maxBrightness > 0f && readSystemBrightness(activity) / maxBrightness < DIM_SCALE) {
        val lp = activity.window.attributes
        lp.screenBrightness = DIM_SCALE
        activity.window.attributes = lp
      }
    }
  }

}
