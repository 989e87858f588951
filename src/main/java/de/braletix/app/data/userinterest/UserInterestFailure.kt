/*
 * Closed set of Failure cases for user interest code, each a data-free singleton object.
 */
package de.braletix.app.data.userinterest

import app.core.result.Failure

sealed class UserInterestFailure : Failure() {

    object NoNextUserInterestStep : UserInterestFailure()

    object UserInterestSurvey : UserInterestFailure()
    object SendUserInterestOptions : UserInterestFailure()
}
