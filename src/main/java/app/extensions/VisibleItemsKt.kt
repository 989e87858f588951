package app.extensions

import android.content.Context
import app.display.ScreenType

/**
 * Share of the list width that one page takes: one page with a peek of the next on phones, two
 * pages on tablets.
 */
fun Context.getVisibleItemCount(): Float = if (ScreenType(this).isTablet) 0.5f else 0.9f
