/*
 * Registers Koin bindings that feed each other: ApiService is built from the session-qualified
 * Retrofit, RemoteSource receives that service, and Repository, bound only under
 * repositoryQualifier, receives both.
 */
package app.craft

import api.ApiService
import org.koin.core.module.Module as ModuleBuilder
import org.koin.core.qualifier.TypeQualifier
import app.lifecycle.AppModule.sessionRetrofitQualifier
import retrofit2.Retrofit

val repositoryQualifier = TypeQualifier(Repository::class)

fun ModuleBuilder.DiModule() {
  factory<ApiService> {
    val qualifier = sessionRetrofitQualifier

    // The ForSession qualifier decides which Retrofit binding is fetched here.
    val retrofit: Retrofit = get(qualifier = qualifier)

    retrofit.create(ApiService::class.java)
  }

  single<CraftListStore> {
    CraftListStore()
  }

  factory {
    RemoteSource(
      service = get()
    )
  }

  factory(qualifier = repositoryQualifier) {
    // Resolved by type, so every Repository gets a fresh RemoteSource but the one shared
    // CraftListStore.
    Repository(get(), get())
  }
}
