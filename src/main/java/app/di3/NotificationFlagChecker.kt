/*
 * Reports whether the rating repository is enabled, reading it fresh on every access.
 */
package app.di3

import app.data.rating.PlayStoreRatingRepository

class NotificationFlagChecker internal constructor(
    private val repository: PlayStoreRatingRepository,
) {
    val isEnabled: Boolean
        get() = repository.isEnabled
}
