package app.di10

import app.di15.resourceLoaderQualifier
import app.di15.routerQualifier
import app.di15.settingsQualifier
import app.net.headers.HttpHeader
import app.shortcut2.ShortcutTarget as ShortcutsService
import app.shortcut2.shortcutTargetQualifier
import org.koin.dsl.module

val ConfigModule = module {


    // factory builds a new instance on each lookup with the shortcut target qualifier.
    factory<ShortcutsService> (shortcutTargetQualifier) {
        AppShortcutsService()
    }


    // Registered under routerQualifier; a HttpHeader lookup must pass that same qualifier.
    factory<HttpHeader> (routerQualifier) {
        AppInfoEntry(
            appInfo = get(settingsQualifier),
            screenType = get(resourceLoaderQualifier)
        )
    }

}
