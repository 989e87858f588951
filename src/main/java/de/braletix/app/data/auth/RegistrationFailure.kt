/*
 * Names two data-free registration failures as subclasses of Failure.
 */
package de.braletix.app.data.auth

import app.core.result.Failure

sealed class RegistrationFailure : Failure() {
    object CreateAccount : RegistrationFailure()
    object MissingData : RegistrationFailure()
}
