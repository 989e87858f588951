/*
 * Registers Koin factories for ShortcutPublisher and for the ShortcutData it consumes, each under
 * a type-named qualifier. The ShortcutTarget it needs is looked up under shortcutTargetQualifier,
 * which this module does not bind.
 */
package app.shortcut2

import app.shortcut.Shortcut
import app.shortcut.ShortcutData
import de.braletix.app.BottomNavigationItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val shortCutDataQualifier = named<ShortcutData>()
val shortcutQualifier = named<ShortcutPublisher>()
val shortcutTargetQualifier = named<ShortcutTarget>()

fun Module.addShortcutsModule() {
    factory(qualifier = shortcutQualifier) {
        ShortcutPublisher(
            context = androidContext(),
            shortCutData = get(qualifier = shortCutDataQualifier),
            shortcutTarget = get(qualifier = shortcutTargetQualifier),
        )
    }
    // The launcher shortcuts are the main screen's four tabs, each opening its tab's deep link.
    factory(qualifier = shortCutDataQualifier) {
        // Destructuring uses the first four entries: fewer than four throws
        // IndexOutOfBoundsException, and any extras are ignored. The !! throws for an entry
        // lacking a title or deep link.
        val (first, second, third, fourth) = BottomNavigationItem.entries.map {
            Shortcut(shortcutId = it.name.lowercase(), title = it.title!!, icon = it.icon, deepLink = it.deepLink!!)
        }
        ShortcutData(first, second, third, fourth)
    }
}
