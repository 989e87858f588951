/*
 * Persists one last-seen points value in the injected SharedPreferences, wrapping it in
 * LastSeenPoints on read and unwrapping it on write; clearing wipes every key in those prefs.
 */
package app.data.bonus

import android.content.SharedPreferences
import androidx.core.content.edit
import app.reward.LastSeenPoints

class BonusLocalSource(
    private val prefs: SharedPreferences
) {

    /**
     * clears cached data
     */
    fun clear() = prefs.edit { clear() }

    /**
     * Yields points 0 when nothing was saved or after clear.
     */
    fun getLastSeenPoints(): LastSeenPoints {
        return LastSeenPoints(
            prefs.getInt(
                KEY_LAST_SEEN_POINTS,
                0)
        )
    }

    fun saveLastSeenPoints(
        data: LastSeenPoints
    ) = prefs.edit {
        putInt(
            KEY_LAST_SEEN_POINTS,
            data.points
        )
    }

    companion object {
        private const val KEY_LAST_SEEN_POINTS = "KEY_LAST_SEEN_POINTS"
    }

}
