package app.di10

import android.app.Activity
import app.shortcut2.ShortcutTarget
import de.braletix.app.CustomerMainActivity

/** Launcher shortcuts open their deep link in the main screen. */
class AppShortcutsService : ShortcutTarget {
    override val targetActivity: Class<out Activity> = CustomerMainActivity::class.java
}
