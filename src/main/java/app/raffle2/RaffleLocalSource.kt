/*
 * Stores raffle data in two places, each keyed by raffle id. Fetched raffles live only in memory,
 * in a state flow that saveRaffle updates and streamRaffle watches. The user's form inputs are
 * saved in shared preferences as one JSON map from raffle id to input list, read and written
 * through the given Moshi instance.
 */
package app.raffle2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.result.Result as Result2
import app.extensions.getOrNull
import app.graphql.weltevel.GetRaffleQuery
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braletix.app.data.form.model.GenericFormInput
import de.braletix.app.data.raffle.RaffleFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class RaffleLocalSource(
    private val sharedPrefs: SharedPreferences,
    private val moshi: Moshi,
) {
    /**
     * Every update sets a new copy of the map and never changes the held map in place, because the
     * state flow only tells collectors when a new value is set.
     */
    private val raffleInputs = MutableStateFlow<Map<String, GetRaffleQuery.Raffle>>(mutableMapOf())

    @Suppress("UNCHECKED_CAST")
    private fun decodeInputs(json: String): Result2<Map<String, List<GenericFormInput>>> {
        return try {
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, GenericFormInput::class.java),
            )
            val value = moshi.adapter<Any>(type).fromJson(json) as Map<String, List<GenericFormInput>>?
            if (value == null) {
                Result2.Error(RaffleFailure.InvalidJson)
            } else {
                Result2.Success(value)
            }
        } catch (ex: JsonDataException) {
            Timber.e(ex)
            Result2.Error(RaffleFailure.InvalidJson)
        }
    }

    /**
     * Empties both stores, so every streamRaffle flow then emits null.
     */
    fun clearInputs() {
        raffleInputs.value = emptyMap()
        sharedPrefs.edit {
            remove(KEY_RAFFLE_INPUT)
        }
    }

    /**
     * Decodes again on each call; a missing key or a decode with no value gives an empty map.
     */
    fun getInputs(): Map<String, List<GenericFormInput>> {
        return sharedPrefs.getString(KEY_RAFFLE_INPUT, null)
            ?.let { decodeInputs(it).getOrNull() }
            ?: emptyMap()
    }

    /**
     * Changes only the in-memory raffles; the saved form inputs for this id stay in preferences.
     */
    fun removeInput(raffleId: String) {
        raffleInputs.value = raffleInputs.value.toMutableMap()
            .also { it.remove(raffleId) }
    }

    suspend fun saveRaffle(
        raffleId: String,
        raffle: GetRaffleQuery.Raffle,
    ) {
        raffleInputs.emit(
            raffleInputs.value.toMutableMap().also {
                it[raffleId] = raffle
            })
    }

    fun saveInputs(
        raffleId: String,
        formInput: List<GenericFormInput>,
    ) {
        // Rewrites the whole saved map: with {a:[x]} saved, saving id b gives {a:[x],
        // b:formInput}, and saving a again replaces x.
        val newValue = getInputs().toMutableMap().also {
            it[raffleId] = formInput
        }
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, GenericFormInput::class.java),
        )
        val newJson = moshi.adapter<Map<String, List<GenericFormInput>>>(type).toJson(newValue)
        sharedPrefs.edit {
            putString(KEY_RAFFLE_INPUT, newJson)
        }
    }

    fun streamRaffle(raffleId: String): Flow<GetRaffleQuery.Raffle?> {
        // Emits null until the id is saved and again after it is removed; map does not drop
        // repeats, so a change to another id sends the same raffle again.
        return raffleInputs.map { it[raffleId] }
    }

    companion object {
        private const val KEY_RAFFLE_INPUT = "KEY_RAFFLE_INPUT"
    }
}
