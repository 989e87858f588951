package app.shortcut2

import app.shortcut.ShortcutData
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val shortCutDataQualifier = named<ShortcutData>()
val shortcutQualifier = named<ShortcutPublisher>()
val shortcutTargetQualifier = named<ShortcutTarget>()

fun Module.addShortcutsModule() {
    // A new publisher is built on every injection, with its data and target resolved by their own
    // qualifiers.
    factory(qualifier = shortcutQualifier) {
        ShortcutPublisher(
            context = androidContext(),
            shortCutData = get(qualifier = shortCutDataQualifier),
            shortcutTarget = get(qualifier = shortcutTargetQualifier),
        )
    }
}
