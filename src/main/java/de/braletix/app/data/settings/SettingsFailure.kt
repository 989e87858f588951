/*
 * Closed set of settings failures, each a singleton Failure, so callers can match every case
 * exhaustively with when.
 */
package de.braletix.app.data.settings

import app.core.result.Failure

sealed class SettingsFailure : Failure() {
    object NoStoredSettings : SettingsFailure()
    object InvalidJson : SettingsFailure()
    object UpgradeSettings : SettingsFailure()
    object GetSettings: SettingsFailure()
    object UnmatchingCountry: SettingsFailure()
}
