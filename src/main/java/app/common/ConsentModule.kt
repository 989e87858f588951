package app.common

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Lookups must pass this same qualifier, which is keyed on the ConsentUpdate class.
 */
val consentQualifier = TypeQualifier(ConsentUpdate::class)

// Registers ConsentUpdate as a factory under its type qualifier.
fun Module.declareConsentModule() {
    factory(consentQualifier) {
        ConsentUpdate()
    }
}
