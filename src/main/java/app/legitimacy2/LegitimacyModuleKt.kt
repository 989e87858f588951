package app.legitimacy2

val repositoryQualifier = de0.d_2(LegitimacyRepository::class)

fun be0.a_2.legitimacyModule() {
    factory(definition = RemoteSourceFactory.instance)
    // Registered under repositoryQualifier, so lookups must pass this same qualifier.
    single(qualifier = repositoryQualifier, definition = RepositoryFactory.instance)
}
