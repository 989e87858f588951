package featuretoggle

import app.auth.providerHubKey
import app.data.prefs.settingsQualifier
import app.user.userQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val storeIdKey = TypeQualifier(FeatureToggle::class)

fun Module.register() {
    factory(
        qualifier = storeIdKey
    ) {
        // Each dependency is resolved by its qualifier, so all three must be registered under
        // exactly those keys.
        FeatureToggle(
            loggedInFlow = get(qualifier = providerHubKey),
            settingsRepository = get(qualifier = settingsQualifier),
            userRepository = get(qualifier = userQualifier)
        )
    }
}
