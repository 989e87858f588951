/*
 * Registers both participation use cases with Koin as factories, so each request builds a fresh
 * instance. Each is stored under a TypeQualifier of its own class, and both get
 * ParticipationRepository through appQualifier.
 */
package participation

import app.data.bonus.BonusRepository
import app.data.bonus.bonusQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import di3.ParticipationRepository
import di3.qualifier as appQualifier

/**
 * Lookups must pass this qualifier, because the factory below is registered under it.
 */
val cancelUseCaseDefinition = TypeQualifier(WelteVelUseCase::class)

val formSubmitUseCaseDefinition = TypeQualifier(FormSubmitUseCase::class)

fun Module.declareModule() {
    factory(cancelUseCaseDefinition) {
        val bonusRepository = get<BonusRepository>(qualifier = bonusQualifier)
        val repository = get<ParticipationRepository>(qualifier = appQualifier)
        WelteVelUseCase(bonusRepository, repository)
    }

    factory(formSubmitUseCaseDefinition) {
        val repository = get<ParticipationRepository>(qualifier = appQualifier)
        FormSubmitUseCase(repository)
    }
}
