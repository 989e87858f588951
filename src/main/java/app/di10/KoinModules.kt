/*
 * Koin module that registers the shortcut service and the app-info header behind qualifiers. Both
 * are factories, so every lookup builds a new instance.
 */
package app.di10

import app.di15.screenTypeQualifier
import app.di15.httpHeaderQualifier
import app.di15.appInfoQualifier
import app.net.headers.HttpHeader
import app.shortcut2.ShortcutTarget as ShortcutsService
import app.shortcut2.shortcutTargetQualifier
import org.koin.dsl.module

val ConfigModule = module {


    factory<ShortcutsService> (shortcutTargetQualifier) {
        AppShortcutsService()
    }


    // Registered under httpHeaderQualifier; a HttpHeader lookup must pass that same qualifier.
    factory<HttpHeader> (httpHeaderQualifier) {
        // Both dependencies are resolved by qualifier, so this lookup fails unless definitions
        // with exactly those qualifiers are registered.
        AppInfoEntry(
            appInfo = get(appInfoQualifier),
            screenType = get(screenTypeQualifier)
        )
    }

}
