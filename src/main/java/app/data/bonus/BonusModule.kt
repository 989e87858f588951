/*
 * Registers the bonus data layer in a Koin module; all three are factories, so each lookup builds
 * new sources and a repository wired from the qualified prefs and session Apollo client.
 */
package app.data.bonus

import app.lifecycle.AppModule.sessionApolloQualifier
import app.prefs.torviRixPrefs
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val bonusQualifier = TypeQualifier(BonusRepository::class)

fun Module.bonusModule() {

    factory {
        BonusLocalSource(
            prefs = get(
                qualifier = torviRixPrefs
            )
        )
    }

    factory {
        BonusRemoteSource(
            apollo = get(
                qualifier = sessionApolloQualifier
            )
        )
    }

    // Resolvable only with bonusQualifier.
    factory(
        qualifier = bonusQualifier
    ) {
        BonusRepository(
            local = get(),
            remote = get()
        )
    }

}
