package app.statusalert

import app.lifecycle.sessionRetrofit
import app.statusalert.api.StatusAlertService
import be0.a_2
import de0.d_2
import qe0.u_2

val statusAlertQualifier = d_2(StatusAlertRepository::class)

fun a_2.getModule() {
    // The repository is bound under statusAlertQualifier, so it must be requested with that
    // qualifier.
    factory(statusAlertQualifier) { StatusAlertRepository(get()) }
    // The service comes from the sessionRetrofit instance.
    factory { get<u_2>(sessionRetrofit).b(StatusAlertService::class.java) }
    factory { StatusAlertRemoteSource(get()) }
}
