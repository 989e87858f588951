package app.legitimacy2

import app.lifecycle.sessionApolloQualifier

internal class RemoteSourceFactory : Function2<fe0.a_2, ce0.a_2, LegitimacyRemoteSource> {

    companion object {
        val instance = RemoteSourceFactory()
    }

    override fun invoke(factory: fe0.a_2, parameters: ce0.a_2): LegitimacyRemoteSource {
        // Asks for the b_2 bound under sessionApolloQualifier rather than an unqualified one.
        return LegitimacyRemoteSource(apollo = factory.c(m7.b_2::class, sessionApolloQualifier, null))
    }
}
