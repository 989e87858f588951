/*
 * Registers Koin factories, so each request builds a new object: the qualified repository over the
 * remote source, which uses a service created from the session Retrofit.
 */
package app.statusalert

import app.lifecycle.AppModule.sessionRetrofitQualifier
import app.statusalert.api.StatusAlertService
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

val statusAlertQualifier = TypeQualifier(StatusAlertRepository::class)

fun Module.getModule() {
    factory(statusAlertQualifier) { StatusAlertRepository(get()) }
    factory { get<Retrofit>(sessionRetrofitQualifier).create(StatusAlertService::class.java) }
    factory { StatusAlertRemoteSource(get()) }
}
