/*
 * Registers Koin factories that chain a Retrofit LegalService into a LegalRemoteSource and then a
 * LegalRepository, creating fresh instances on every lookup.
 */
package app.legal2

import legalapi.LegalService
import app.lifecycle.AppModule.retrofitQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

// Qualifier under which the LegalRepository binding is registered
val LEGAL_MODULE = named<LegalRepository>()

fun Module.configure() {
    factory { get<Retrofit>(retrofitQualifier).create(
        LegalService::class.java) }

    factory { LegalRemoteSource(get()) }
    // Only the repository is qualified, so callers must request it with LEGAL_MODULE.
    factory(LEGAL_MODULE) { LegalRepository(get()) }
}
