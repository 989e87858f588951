/*
 * Registers a Koin factory that builds a UriParameterReader under a type-based qualifier.
 */
package app.home.di

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val uriParameterReaderQualifier = TypeQualifier(UriParameterReader::class)

fun Module.registerViewModel() {
    // A Koin factory builds a new reader on each lookup with this qualifier.
    factory(uriParameterReaderQualifier) {
        UriParameterReader()
    }
}
