/*
 * Registers Koin factories for the promotion remote source, built on the sessionApolloQualifier
 * client, and for the repository.
 */
package app.promotion

import app.lifecycle.AppModule.sessionApolloQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

internal val scopeQualifier = TypeQualifier(PromotionRepository::class)

fun Module.PromotionModule() {
	factory { PromotionRemoteSource(apollo = get(sessionApolloQualifier)) }
	// Bound only under scopeQualifier, so lookups must pass it; each lookup builds a new instance.
	factory(scopeQualifier) { PromotionRepository(remote = get()) }
}
