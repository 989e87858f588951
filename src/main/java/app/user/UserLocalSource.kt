/*
 * Keeps the user and their settings as JSON strings in SharedPreferences and mirrors each one in a
 * MutableStateFlow, so callers can read a value once or watch it change. Each save serializes the
 * value, writes the preference and then sets the flow. clear wipes the preferences and sets both
 * flows to null. The stream methods wrap each state flow in a Flow and FlowCollector pair that
 * parses every string it emits and throws FailureException when nothing is stored or parsing
 * fails.
 */
package app.user

import android.content.SharedPreferences
import androidx.core.content.edit
import de.braletix.app.data.user.UserFailure
import io.ApolloJsonSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.company.GetUserQuery
import app.company.GetUserSettingsQuery
import app.core.result.FailureException
import app.core.result.Result
import timber.log.Timber

class UserLocalSource(
        private val serializer: ApolloJsonSerializer,
        private val userPrefs: SharedPreferences
) {

    /**
     * Both flows start from the stored preferences. Each instance has its own flows, so a save
     * made through one instance is not seen by streams taken from another.
     */
    private val userFlow: MutableStateFlow<String?> = MutableStateFlow(userPrefs.getString(KEY_USER, null))

    private val settingsFlow: MutableStateFlow<String?> = MutableStateFlow(userPrefs.getString(KEY_USER_SETTINGS, null))

    companion object {

        private const val KEY_USER = "KEY_USER"

        private const val KEY_USER_SETTINGS = "KEY_USER_SETTINGS"
    }

    fun clear() {

        // clear() removes every key in userPrefs, including keys this class never writes.
        userPrefs.edit {
            clear()
        }

        // Setting the flows to null makes running streams receive null, and their collectors turn
        // that into a NoStoredUser or NoStoredUserSettings failure.
        userFlow.value = null

        settingsFlow.value = null
    }

    /**
     * Reads the preferences directly rather than the flow. A missing key gives NoStoredUser, and
     * an unparsable string is logged and gives InvalidUser.
     */
    fun readUser(): Result<GetUserQuery.User> {

        return userPrefs
                .getString(KEY_USER, null)
                ?.let {

                    try {

                        val user = serializer.parse(it, GetUserQuery.User.mapper)

                        Result.Success(user)
                    } catch (e: Exception) {

                        Timber.e(e)

                        Result.Error(UserFailure.InvalidUser)
                    }
                } ?: Result.Error(UserFailure.NoStoredUser)
    }

    fun saveUser(user: GetUserQuery.User) {

        val userStringJson = serializer.serialize(user.marshaller)

        userPrefs.edit {
            putString(KEY_USER, userStringJson)
        }

        // A StateFlow skips a value equal to its current one, so saving an identical user emits
        // nothing new to collectors.
        userFlow.value = userStringJson
    }

    fun saveUserSettings(settings: GetUserSettingsQuery.UserSettings) {

        val settingsStringJson = serializer.serialize(settings.marshaller())

        userPrefs.edit {
            putString(KEY_USER_SETTINGS, settingsStringJson)
        }

        settingsFlow.value = settingsStringJson
    }

    fun streamUser(): Flow<GetUserQuery.User> {

        // Every collection of the returned flow first gets the current value of userFlow and then
        // each later change.
        return UserStreamFlow(userFlow, this)
    }

    fun streamUserSettings(): Flow<GetUserSettingsQuery.UserSettings> {

        return UserSettingsStreamFlow(settingsFlow, this)
    }

    /**
     * Maps the stored user JSON to users; fails when none is stored or it can't be parsed.
     */
    class UserStreamFlow(private val upstream: Flow<String?>, private val owner: UserLocalSource) : Flow<GetUserQuery.User> {

        override suspend fun collect(collector: FlowCollector<GetUserQuery.User>) {

            upstream.collect(UserStreamCollector(collector, owner))
        }
    }

    class UserStreamCollector(private val downstream: FlowCollector<GetUserQuery.User>, private val owner: UserLocalSource) : FlowCollector<String?> {

        /**
         * A FailureException thrown here goes up through upstream.collect to whoever collects the
         * flow and ends the stream. Users emitted before it have already reached downstream.
         */
        override suspend fun emit(value: String?) {

            val user = value
                    ?.let {

                        try {

                            owner.serializer.parse(it, GetUserQuery.User.mapper)
                        } catch (e: Exception) {

                            Timber.e(e)

                            throw FailureException(UserFailure.InvalidUser)
                        }
                    } ?: throw FailureException(UserFailure.NoStoredUser)

            downstream.emit(user)
        }
    }

    /**
     * Maps the stored settings JSON to user settings; fails when none are stored or they can't be parsed.
     */
    class UserSettingsStreamFlow(private val upstream: Flow<String?>, private val owner: UserLocalSource) : Flow<GetUserSettingsQuery.UserSettings> {

        override suspend fun collect(collector: FlowCollector<GetUserSettingsQuery.UserSettings>) {

            upstream.collect(UserSettingsStreamCollector(collector, owner))
        }
    }

    class UserSettingsStreamCollector(private val downstream: FlowCollector<GetUserSettingsQuery.UserSettings>, private val owner: UserLocalSource) : FlowCollector<String?> {

        /**
         * Works the same way as the user collector, but parses with creator() and reports the
         * settings-specific failures.
         */
        override suspend fun emit(value: String?) {

            val settings = value
                    ?.let {

                        try {

                            owner.serializer.parse(it, GetUserSettingsQuery.UserSettings.creator())
                        } catch (e: Exception) {

                            Timber.e(e)

                            throw FailureException(UserFailure.InvalidUserSettings)
                        }
                    } ?: throw FailureException(UserFailure.NoStoredUserSettings)

            downstream.emit(settings)
        }
    }
}
