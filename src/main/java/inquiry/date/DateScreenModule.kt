/*
 * Registers the two date services with Koin. Each one is built on the PromotionRepository resolved
 * with the promotion qualifier.
 */
package inquiry.date

import app.promotion.PromotionRepository
import app.promotion.scopeQualifier as promotionQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier is keyed by its service class, and lookups must use the same keys to find these
 * bindings.
 */
val inquiryDateServiceKey = TypeQualifier(InquiryDateService::class)
val expertDateServiceKey = TypeQualifier(ExpertDateService::class)

/** Koin bindings for date screen feature */
fun Module.registerServices() {
    // factory builds a new service on every lookup; no instance is shared.
    factory(inquiryDateServiceKey) { InquiryDateService(get<PromotionRepository>(qualifier = promotionQualifier)) }
    factory(expertDateServiceKey) {
        ExpertDateService(get<PromotionRepository>(qualifier = promotionQualifier))
    }
}
