/*
 * Shows the rating prompt only when the auth repository reports a logged-in user; otherwise the
 * call does nothing.
 */
package app.user.di

import app.data.auth.AuthRepository
import app.data.rating.PlayStoreRatingRepository

class PromptRatingUseCase(
    private val authRepository: AuthRepository,
    private val playStoreRatingRepository: PlayStoreRatingRepository,
) {
    fun rateIfLoggedIn() {
        if (authRepository.isLoggedIn()) {
            playStoreRatingRepository.promptRating()
        }
    }


}
