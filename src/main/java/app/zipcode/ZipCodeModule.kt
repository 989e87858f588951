/*
 * Declares Koin qualifiers and registers three definitions: ParseClaimIdUseCase as a factory,
 * ZipCodeBlocklistProvider as a single, and PostalCodeValidator as a factory built from the
 * country code provider and that single.
 */
package app.zipcode

import app.blocklist.streamZipCodeBlocklistUseCaseQualifier
import app.country3.countryCodeProviderQualifier
import app.postalcode.PostalCodeValidator
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

fun getFactoryDefinition(): TypeQualifier = factoryDefinition
fun getSingletonDefinition(): TypeQualifier = singletonDefinition

private val factoryDefinition = TypeQualifier(ParseClaimIdUseCase::class)
private val singletonDefinition = TypeQualifier(ZipCodeBlocklistProvider::class)
val zipCodeBlocklistQualifier: TypeQualifier get() = singletonDefinition

/** The validator that the deep-link router checks mail addresses with; the auth screens' one. */
val zipCodeRepositoryKey = TypeQualifier(PostalCodeValidator::class)

fun Module.registerDefinitions() {
    factory(factoryDefinition) { ParseClaimIdUseCase() }
    // As a single, the provider starts one shared collection of the blocklist stream, whereas a
    // factory would start a new collection on every lookup.
    single(singletonDefinition) {
        ZipCodeBlocklistProvider(
            streamZipCodeBlocklist = get(streamZipCodeBlocklistUseCaseQualifier),
        )
    }
    // Every lookup builds a new validator, but each one receives the same blocklist provider
    // instance.
    factory(zipCodeRepositoryKey) { PostalCodeValidator(get(countryCodeProviderQualifier), get(singletonDefinition)) }
}
