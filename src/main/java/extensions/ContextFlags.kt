package extensions

import android.content.Context
import android.content.res.Configuration

/** Whether the night theme is on, so the UI draws light text on dark backgrounds. */
fun Context.isDarkText(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.isLandscapeFlag(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
