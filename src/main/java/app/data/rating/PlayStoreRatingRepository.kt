package app.data.rating

/**
 * The session counter that the Play Store rating prompt is based on, kept in [SessionPreferences].
 */
class PlayStoreRatingRepository(private val preferences: SessionPreferences) {

    /**
     * True once this process has counted its session.
     */
    val isEnabled: Boolean
        get() = preferences.wasStarted

    /**
     * Counts one session per process start.
     */
    fun promptRating() {
        if (!preferences.wasStarted) {
            preferences.markStarted()
            preferences.incrementSessionsCount()
        }
    }

    fun ratingCount(): Int = preferences.getSessionsCount()

    fun isRatingAllowed(): Boolean = preferences.isPurchaseDetailViewed()

    fun clear() = preferences.clearSessionData()
}
