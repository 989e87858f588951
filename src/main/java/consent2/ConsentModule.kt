/*
 * Registers a Koin factory that makes a new CompanyLoader on each lookup, wired to the repository
 * from getCompanyQualifier().
 */
package consent2

import app.company2.CompanyRepository
import app.company2.getCompanyQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val definition = TypeQualifier(CompanyLoader::class)

fun Module.install() {
	factory(definition) { CompanyLoader(get<CompanyRepository>(getCompanyQualifier())) }
}
