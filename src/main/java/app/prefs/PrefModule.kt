/*
 * Declares ten qualifiers and registers a private-mode SharedPreferences file for each of them in
 * a Koin module, with the file named after the qualifier's value. Seven qualifiers are public
 * top-level values, and the other three are private and reached only through the three getter
 * functions.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifiers of the data modules' SharedPreferences files, each registered by [PrefModule]. */
val torviRixPrefs: Qualifier = named("torvirix_prefs")
val settingsPrefs: Qualifier = named("settings_prefs")
val ratingPreferencesQualifier: Qualifier = named("rating_prefs")
val filePrefs: Qualifier = named("file_prefs")
val appSettingsPrefs: Qualifier = named("app_settings_prefs")
val activeMockPrefs: Qualifier = named("active_mock_prefs")
val loyaltyPrefs: Qualifier = named("loyalty_prefs")
private val userPrefs: Qualifier = named("user_prefs")
private val storePrefs: Qualifier = named("store_prefs")
private val companyPrefs: Qualifier = named("company_prefs")

fun userPreferencesQualifier(): Qualifier = userPrefs
fun getStorePrefs(): Qualifier = storePrefs
fun getCompanyPrefs(): Qualifier = companyPrefs

object PrefModule {
    fun registerPrefModule(module: Module) {
        // A qualifier added above must also be added to this list, or the module holds no
        // definition for it.
        listOf(
            torviRixPrefs, settingsPrefs, ratingPreferencesQualifier, filePrefs, appSettingsPrefs,
            activeMockPrefs, loyaltyPrefs, userPrefs, storePrefs, companyPrefs,
        ).forEach { qualifier ->
            module.single<SharedPreferences>(qualifier) {
                // The file name is the qualifier's value, for example "loyalty_prefs", and
                // MODE_PRIVATE limits access to this app.
                androidContext().getSharedPreferences(qualifier.value, Context.MODE_PRIVATE)
            }
        }
    }
}
