/*
 * Wires the password reset chain into a Koin module: the Retrofit service feeds the remote source,
 * which feeds the repository, and each factory builds a new instance on every request.
 */
package passwordreset

import api.PasswordResetService
import app.lifecycle.AppModule.sessionRetrofitQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

// Qualifier under which the repository is registered.
val module = TypeQualifier(PasswordResetRepository::class)

fun Module.declareDefinitions() {
    // The service comes from the session-qualified Retrofit instance.
    factory {
        (get<Retrofit>(sessionRetrofitQualifier)).create(PasswordResetService::class.java)
    }
    factory {
        PasswordResetRemoteSource(
            service = get()
        )
    }
    // Only the repository is registered under this qualifier, so callers must ask for it with that
    // qualifier.
    factory(
        qualifier = module
    ) {
        PasswordResetRepository(
            remote = get()
        )
    }
}
