/*
 * Lists the authentication failures as data-free singleton subclasses of the shared Failure type,
 * so callers can match them exhaustively in a when expression. The Business-prefixed cases form
 * their own group, apart from the credential, country, token, base data and claim cases.
 */
package de.braletix.app.data.auth

import app.core.result.Failure

sealed class AuthFailure : Failure() {
    object NoCredentials : AuthFailure()
    object NoCountry : AuthFailure()
    object NoAccessToken : AuthFailure()
    object InvalidCountry : AuthFailure()
    object MissingBaseData : AuthFailure()
    object MissingConsentOrBaseData : AuthFailure()
    object ClaimIdInvalid : AuthFailure()
    object ClaimIdNotApplied : AuthFailure()
    object BusinessWrongCredentials : AuthFailure()
    object BusinessNoConnection : AuthFailure()
    object BusinessAppDown : AuthFailure()
    object BusinessRegistration : AuthFailure()
    object BusinessAlreadyConnected : AuthFailure()
    object BusinessBonusCardNumberNotValid : AuthFailure()
    object BusinessExistingAccount : AuthFailure()
    object BusinessAlternativeEmail : AuthFailure()
    object BusinessExistingAdminAccount : AuthFailure()
}
