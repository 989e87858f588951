/*
 * Singleton failures for user data: fetching or finding a stored user and settings, an invalid
 * user or settings, store id lookup, and a missing company or salutation.
 */
package de.braletix.app.data.user

import app.core.result.Failure

sealed class UserFailure : Failure() {
    object GetUser : UserFailure()
    object NoStoredUser : UserFailure()
    object GetUserSettings: UserFailure()
    object NoStoredUserSettings: UserFailure()
    object InvalidUser: UserFailure()
    object InvalidUserSettings: UserFailure()
    object GetStoreId: UserFailure()
    object NoStoreId: UserFailure()
    object CompanyNotFound: UserFailure()
    object GetSalutation: UserFailure()
}
