package featuretoggle

import app.auth.providerHubKey
import app.data.prefs.settingsQualifier
import app.user.userQualifier
import be0.Module
import de0.TypeQualifier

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
