/*
 * Logs the failure, stores it in the view model's failure, then calls handleFailure.
 */
package app.auth.consent

import logging.Logger
import app.core.result.Failure

internal class ConsentErrorHandler(private val viewModel: ConsentViewModel) :
    (Failure) -> Unit {
    override fun invoke(it: Failure) = with(viewModel) {
        Logger.log(it.toString())
        failure = it
        handleFailure()
    }
}
