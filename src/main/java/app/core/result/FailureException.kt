/*
 * Lets a Failure travel as a thrown exception; equality compares the wrapped failure.
 */
package app.core.result

data class FailureException(val failure: Failure) : Exception()
