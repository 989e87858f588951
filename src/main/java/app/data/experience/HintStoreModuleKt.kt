/*
 * Registers one shared AppHintStore and a new AppHintController per request, so all controllers
 * see the same hint state.
 */
package app.data.experience

import app.prefs.AppPreferences
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val appHintControllerQualifier = TypeQualifier(AppHintController::class)

fun Module.defineHintModule() {
    single {
        AppHintStore(
            get(AppPreferences.getUserExperiencePrefs()),
        )
    }
    factory(appHintControllerQualifier) {
        AppHintController(get())
    }
}
