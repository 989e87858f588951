/*
 * Registers GetLicensesUseCase in a Koin module under a type qualifier, creating a new instance on
 * each request.
 */
package legal

import app.license.licenseRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val getUseCaseClass = TypeQualifier(GetLicensesUseCase::class)

fun Module.declareModule() {
    // The repository is resolved with licenseRepositoryQualifier, so a binding under that
    // qualifier must be declared.
    factory<GetLicensesUseCase>(getUseCaseClass) {
        GetLicensesUseCase(
            repository = get(licenseRepositoryQualifier)
        )
    }
}
