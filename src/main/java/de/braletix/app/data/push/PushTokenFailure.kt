/*
 * Sealed failure cases: two singleton objects and TokenDelete, which carries an integer httpCode.
 */
package de.braletix.app.data.push

import app.core.result.Failure

sealed class PushTokenFailure : Failure() {
    object TokenIsNull : PushTokenFailure()
    object TaskNotSuccessful : PushTokenFailure()

    data class TokenDelete(val httpCode: Int) : PushTokenFailure()

}
