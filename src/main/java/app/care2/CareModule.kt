/*
 * Registers the care plan types in Koin. Each request builds a new CarePlanRemoteSource on the
 * session Apollo client, and one CarePlanRepository is kept under careQualifier.
 */
package app.care2

import app.lifecycle.AppModule.sessionApolloQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val careQualifier = named<CarePlanRepository>()

fun Module.registerCareModule() {
    factory<CarePlanRemoteSource> {
        CarePlanRemoteSource(
            apollo = get(
                qualifier = sessionApolloQualifier
            )
        )
    }
    // The repository can only be looked up with careQualifier.
    single<CarePlanRepository>(qualifier = careQualifier) {
        CarePlanRepository(
            remote = get()
        )
    }
}

/**
 * The qualifier above as the member that the modules name.
 */
object CareModule {
    /**
     * Each read gives back the same top-level qualifier.
     */
    val careQualifier get() = app.care2.careQualifier
}
