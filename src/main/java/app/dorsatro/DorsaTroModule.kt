/*
 * Registers the dorsatro dependencies in Koin: a NavigatorWrapper built from the session-qualified
 * Retrofit, a fresh remote source per lookup, and one repository bound to
 * dorsaTroRepositoryQualifier.
 */
package app.dorsatro

import app.lifecycle.AppModule.sessionRetrofitQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

val dorsaTroRepositoryQualifier = TypeQualifier(DorsaTroRepository::class)

fun Module.dorsaTroModule() {
    factory {
        val retrofit = get<Retrofit>(sessionRetrofitQualifier)
        retrofit.create(NavigatorWrapper::class.java)
    }

    factory {
        DorsaTroRemoteSource(service = get())
    }

    single(dorsaTroRepositoryQualifier) {
        DorsaTroRepository(remote = get())
    }
}
