/*
 * Maps a throwable to a Failure, unwrapping a FailureException's own failure when present.
 */
package app.extensions

import app.core.result.Failure
import app.core.result.FailureException
import de.braletix.app.core.extensions.ExceptionFailure

fun Throwable.toFailure(): Failure = (this as? FailureException)?.failure ?: ExceptionFailure(this)
