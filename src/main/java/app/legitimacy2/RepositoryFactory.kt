package app.legitimacy2

internal class RepositoryFactory : Function2<fe0.a_2, ce0.a_2, LegitimacyRepository> {

    companion object {
        val instance = RepositoryFactory()
    }

    override fun invoke(single: fe0.a_2, parameters: ce0.a_2): LegitimacyRepository {
        // Looks up LegitimacyRemoteSource without a qualifier, matching its unqualified
        // registration.
        return LegitimacyRepository(remote = single.c(LegitimacyRemoteSource::class, null, null))
    }
}
