/*
 * Extension helpers that wrap any value as a success Result and any Failure as an error Result.
 */
package app.user

import app.core.result.Failure
import app.core.result.Result

internal fun <T> T.success(): Result<T> = Result.Success(this)

internal fun Failure.failure(): Result<Nothing> = Result.Error(this)
