package app.craft

import api.ApiService
import org.koin.core.module.Module as ModuleBuilder
import keys.TypeKey
import network.ApiServiceQualifier
import retrofit2.Retrofit

val repositoryQualifier = TypeKey(Repository::class)

fun ModuleBuilder.DiModule() {
  factory<ApiService> {
    val qualifier = ApiServiceQualifier.ForSession

    // The ForSession qualifier decides which Retrofit binding is fetched here.
    val retrofit: Retrofit = get(qualifier = qualifier)

    retrofit.b(ApiService::class.java)
  }

  single<CraftListStore> {
    CraftListStore()
  }

  factory {
    RemoteSource(
      service = get()
    )
  }

  // Repository is bound under repositoryQualifier, so every lookup must pass that qualifier.
  factory(qualifier = repositoryQualifier) {
    Repository(get(), get())
  }
}
