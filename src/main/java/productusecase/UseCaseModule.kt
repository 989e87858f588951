/*
 * Registers FetchUseCase in a Koin module as a factory under its own named qualifier, so each
 * lookup builds a new instance.
 */
package productusecase

import app.dorsatro.dorsaTroRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val qualifier = named<FetchUseCase>()

fun Module.declareModule() {
    factory(
        qualifier = qualifier,
    ) {
        FetchUseCase(
            repository = get(dorsaTroRepositoryQualifier),
        )
    }

}
