/*
 * Lists the distinct install referrer failure cases as singleton subtypes of the shared Failure
 * type, so callers can match on them exhaustively.
 */
package de.braletix.app.observer.referrer

import app.core.result.Failure

sealed class InstallReferrerFailure : Failure() {
    object NoInstallReferrerConnection : InstallReferrerFailure()
    object InstallReferrerNotAvailable : InstallReferrerFailure()
    object InstallReferrerDisconnected : InstallReferrerFailure()
    object NoInstallReferrerFound : InstallReferrerFailure()
}
