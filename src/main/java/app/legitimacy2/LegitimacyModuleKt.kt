/*
 * Registers this feature's Koin bindings when applied inside a Koin module declaration.
 */
package app.legitimacy2

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val repositoryQualifier = TypeQualifier(LegitimacyRepository::class)

fun Module.legitimacyModule() {
    factory(definition = RemoteSourceFactory.instance)
    // Bound under repositoryQualifier, so lookups must pass that qualifier to reach this
    // singleton.
    single(qualifier = repositoryQualifier, definition = RepositoryFactory.instance)
}
