/*
 * Refresh only delegates to the controller's showMemberInvitationPermissions and returns its
 * result.
 */
package app.call.repository

import app.data.experience.AppHintController

class CallRepositoryRefresher(private val repository: AppHintController) {
    fun refresh() = repository.showMemberInvitationPermissions()

}
