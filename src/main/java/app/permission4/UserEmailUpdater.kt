/*
 * Turns the email alert flag into a user update and saves it through the user repository.
 */
package app.permission4

import app.common.ConsentUpdate
import app.core.result.Result as Result2
import app.user.UserRepository

/** Updates the user's email communication opt-in. */
internal class UserEmailUpdater(
    private val mapUserOptIns: ConsentUpdate,
    private val userRepository: UserRepository
) {

    suspend fun updateEmailCommunication(areAlertsEnabled: Boolean): Result2<Unit> {
        val userUpdate = mapUserOptIns.buildUserUpdate("emailCommunication", areAlertsEnabled)
        // Returns the repository's result unchanged.
        return userRepository.updateUser(userUpdate)
    }
}
