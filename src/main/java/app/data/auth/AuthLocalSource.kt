/*
 * Keeps a claim id and business registration data in SharedPreferences and mirrors each in a
 * MutableStateFlow that is seeded from the stored values at construction. Each setter or clearer
 * writes the preferences first and then updates the matching flow, so observers only see values
 * already saved. Stored registration JSON is parsed with Moshi, and unreadable data falls back to
 * an empty B2B record. clear wipes every key and then resets both flows.
 */
package app.data.auth

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import de.braletix.app.data.auth.model.BusinessRegistrationData
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.data.auth.model.UserType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger

class AuthLocalSource(private val authPrefs: SharedPreferences, private val moshi: Moshi) {
    /**
     * Seeded only from the V2 key. The older KEY_CLAIM_ID key is never read here.
     */
    private val claimIdFlow = MutableStateFlow(authPrefs.getString(KEY_CLAIM_ID_V2, null))
    private val registrationDataFlow: MutableStateFlow<BusinessRegistrationData> = run {
        // Parsed once, at construction. Later changes come only through this class's own methods.
        val property = parseRegistrationData(authPrefs.getString(KEY_BUSINESS_REGISTRATION_DATA, null))
        MutableStateFlow(property)
    }

    private fun emptyRegistrationData(): BusinessRegistrationData = BusinessRegistrationData(
        userRegistrationData = UserRegistrationData(UserType.B2B)
    )

    @OptIn(ExperimentalStdlibApi::class)
    private fun parseRegistrationData(value: String?): BusinessRegistrationData {
        // Three cases yield the empty B2B record: an absent string, a JSON literal null, or a
        // parse exception. A parse exception is also logged.
        return try {
            moshi.adapter<BusinessRegistrationData>()
                .fromJson(value ?: return emptyRegistrationData())
                ?: emptyRegistrationData()
        } catch (ignored: Exception) {
            Logger.log(ignored.toString())
            emptyRegistrationData()
        }
    }

    /**
     * Removes every key in these preferences, including KEY_INITIAL_STARTUP. The next
     * consumeInitialStartup therefore returns true again.
     */
    suspend fun clear() {
        authPrefs.edit {
            clear()
        }

        claimIdFlow.emit(null)
        clearRegistrationData()
    }

    /**
     * Returns true on the first call, since the key is absent and defaults to true. Every call
     * after that returns false until clear runs.
     */
    fun consumeInitialStartup(): Boolean {
        val isFirstStartup = authPrefs.getBoolean(KEY_INITIAL_STARTUP, true)
        authPrefs.edit { putBoolean(KEY_INITIAL_STARTUP, false) }
        return isFirstStartup
    }

    fun clearRegistrationData() {
        authPrefs.edit { remove(KEY_BUSINESS_REGISTRATION_DATA) }
        registrationDataFlow.value = emptyRegistrationData()
    }

    /**
     * Removes both the legacy and the V2 key, so no stored claim id survives.
     */
    suspend fun clearClaimId() {
        authPrefs.edit {
            remove(KEY_CLAIM_ID)
            remove(KEY_CLAIM_ID_V2)
        }
        claimIdFlow.emit(null)
    }

    /**
     * Writes only the V2 key, the one the flow is seeded from on the next start.
     */
    fun setClaimId(id: String) {
        authPrefs.edit {
            putString(KEY_CLAIM_ID_V2, id)
        }
        claimIdFlow.value = id
    }

    fun observeClaimId(): StateFlow<String?> = claimIdFlow.asStateFlow()

    companion object {
        private const val KEY_CLAIM_ID = "KEY_CLAIM_ID"
        private const val KEY_CLAIM_ID_V2 = "KEY_CLAIM_ID_V2"
        private const val KEY_INITIAL_STARTUP = "KEY_INITIAL_STARTUP"
        private const val KEY_BUSINESS_REGISTRATION_DATA = "KEY_BUSINESS_REGISTRATION_DATA"
    }
}
