/*
 * Registers the company repository as a single instance under a qualifier, and its two sources as
 * factories that build a new instance on each resolution.
 */
package app.company2

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

fun Module.registerCompanyModule() {
    single(companyQualifier, definition = CompanyRepositoryFactory)
    factory(definition = CompanyRemoteSourceFactory)
    factory(definition = CompanyLocalSourceFactory)
}

/**
 * Uses the repository class as the key, and getCompanyQualifier exposes it so callers can resolve
 * that single instance.
 */
private val companyQualifier: TypeQualifier = TypeQualifier(CompanyRepository::class)

fun getCompanyQualifier(): TypeQualifier = companyQualifier
