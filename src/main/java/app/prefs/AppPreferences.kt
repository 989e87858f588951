/*
 * Builds one private SharedPreferences file per qualifier, named after the qualifier's value, and
 * keeps the qualifiers here so consumers can resolve the matching instance from Koin. Two
 * qualifiers are public properties, and the other four are reached only through their getters.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The app's SharedPreferences files, each registered under its own qualifier by
 * [registerPrefsModule].
 */
object AppPreferences {

    val consentPrefs: Qualifier = named("consent_prefs")
    val authPrefs: Qualifier = named("auth_prefs")
    private val userExperiencePrefs: Qualifier = named("user_experience_prefs")
    private val onboardingPrefs: Qualifier = named("onboarding_prefs")
    private val rafflePrefs: Qualifier = named("raffle_prefs")
    private val countryPrefs: Qualifier = named("country_prefs")

    fun getUserExperiencePrefs(): Qualifier = userExperiencePrefs

    fun getOnboardingPrefs(): Qualifier = onboardingPrefs

    fun getRafflePrefs(): Qualifier = rafflePrefs

    fun getCountryPrefs(): Qualifier = countryPrefs

    fun registerPrefsModule(module: Module) {
        // Every qualifier must be in this list, because one left out gets no definition and
        // resolving it fails. Each single is created when it is first resolved and then reused.
        listOf(consentPrefs, authPrefs, userExperiencePrefs, onboardingPrefs, rafflePrefs, countryPrefs)
            .forEach { qualifier ->
                module.single<SharedPreferences>(qualifier) {
                    // qualifier.value is the string given to named(), so for example the auth file
                    // is stored as "auth_prefs".
                    androidContext().getSharedPreferences(qualifier.value, Context.MODE_PRIVATE)
                }
            }
    }
}
