package app.promotion

import app.lifecycle.sessionApolloQualifier
import be0.Module
import de0.TypeQualifier

internal val scopeQualifier = TypeQualifier(PromotionRepository::class)

fun Module.PromotionModule() {
	factory { PromotionRemoteSource(apollo = get(sessionApolloQualifier)) }
	// Resolvable only with scopeQualifier; factory builds a new instance on every lookup.
	factory(scopeQualifier) { PromotionRepository(remote = get()) }
}
