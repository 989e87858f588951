package app.shortcut2

import android.app.Activity

/** The activity that a launcher shortcut's deep link opens. */
interface ShortcutTarget {
    val targetActivity: Class<out Activity>
}
