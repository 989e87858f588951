package service

import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The qualifiers of app.di15's service definitions, as the inquiry module names them.
 */
val featureFlagsQualifier: TypeQualifier get() = app.di15.featureFlagsQualifier
val resourceLoaderQualifier: TypeQualifier get() = app.di15.resourceLoaderQualifier
val sessionQualifier: TypeQualifier get() = app.di15.sessionQualifier

/**
 * Listed in startKoin; the tree names no definitions of its own for it.
 */
object ServiceModule {
    val module = module { }
}
