/*
 * Registers OnboardingPreferences as a factory, built fresh per request, and OnboardingStore as
 * one singleton that must be looked up with shopQualifier.
 */
package app.shop.di

import app.data.onboarding.OnboardingPreferences
import app.data.onboarding.OnboardingStore
import app.prefs.AppPreferences
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val shopQualifier = TypeQualifier(OnboardingStore::class)

fun Module.defineShopModule() {
    factory {
        OnboardingPreferences(
            get(AppPreferences.getOnboardingPrefs()),
        )
    }
    single(shopQualifier) {
        OnboardingStore(get())
    }
}
