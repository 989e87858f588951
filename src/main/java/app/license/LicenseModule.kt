/*
 * Registers Koin factories for the license local source, with Moshi and the asset reader resolved
 * by qualifier, and for the qualified repository built on that unqualified source.
 */
package app.license

import app.di15.assetReaderQualifier
import app.lifecycle.AppModule.moshiKey
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val licenseRepositoryQualifier = named<LicenseRepository>()

fun Module.defineLicenseDefinitions() {
    factory<LicenseLocalSource> {
        LicenseLocalSource(
            moshi = get(moshiKey),
            assetLoader = get(assetReaderQualifier),
        )
    }

    factory<LicenseRepository>(licenseRepositoryQualifier) {
        LicenseRepository(local = get())
    }
}
