package app.prefs

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

val settingsPrefs: Qualifier = named("settings_prefs")
val appSettingsPrefs: Qualifier = named("app_settings_prefs")
val torviRixPrefs: Qualifier = named("torvi_rix_prefs")
val ratingPreferencesQualifier: Qualifier = named("rating_prefs")
val filePrefs: Qualifier = named("file_prefs")
val activeMockPrefs: Qualifier = named("active_mock_prefs")
val notificationPrefs: Qualifier = named("notification_prefs")
val storeSearchPrefs: Qualifier = named("store_search_prefs")
val loyaltyPrefs: Qualifier = named("loyalty_prefs")
private val storePrefs: Qualifier = named("store_prefs")
private val companyPrefs: Qualifier = named("company_prefs")
private val userPrefs: Qualifier = named("user_prefs")

fun getStorePrefs(): Qualifier = storePrefs

fun getCompanyPrefs(): Qualifier = companyPrefs

fun userPreferencesQualifier(): Qualifier = userPrefs

/**
 * The SharedPreferences files above, each registered under its own qualifier; the rest are in
 * [AppPreferences].
 */
object PrefModule {
    fun registerPrefModule(module: Module) {
        listOf(
            settingsPrefs, appSettingsPrefs, torviRixPrefs, ratingPreferencesQualifier, filePrefs,
            activeMockPrefs, notificationPrefs, storeSearchPrefs, loyaltyPrefs, storePrefs, companyPrefs, userPrefs,
        ).forEach { qualifier ->
            module.single<SharedPreferences>(qualifier) {
                androidContext().getSharedPreferences(qualifier.value, Context.MODE_PRIVATE)
            }
        }
    }
}
