/*
 * Koin type qualifiers that name the bindings of the two intent providers.
 */
package app.navigation

import org.koin.core.qualifier.TypeQualifier

object FeatureQualifiers {
    val FeatureIntentQualifier = TypeQualifier(FeatureIntentProvider::class)
    val ScreenIntentQualifier = TypeQualifier(ScreenIntentProvider::class)
}
