/*
 * Registers a Koin factory that builds a FeatureToggle from three dependencies, each resolved by
 * its own qualifier, under a type qualifier. The StoreIdModule object exposes that same qualifier
 * as a static field and a getter.
 */
package featuretoggle

import app.auth.loggedInFlowQualifier as providerHubKey
import app.data.prefs.settingsQualifier
import app.user.userQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val featureToggleKey = TypeQualifier(FeatureToggle::class)

fun Module.register() {
    // As a factory, every resolution under featureToggleKey builds a new FeatureToggle.
    factory(
        qualifier = featureToggleKey
    ) {
        FeatureToggle(
            streamIsAuthorized = get(qualifier = providerHubKey),
            settingsRepository = get(qualifier = settingsQualifier),
            userRepository = get(qualifier = userQualifier)
        )
    }
}

/**
 * The qualifier above as the members that the modules name.
 */
object StoreIdModule {
    @JvmField val featureToggleKey: TypeQualifier = featuretoggle.featureToggleKey

    fun getFeatureToggleKey(): TypeQualifier = featureToggleKey
}
