/*
 * Logs a CallError together with the current call state, then shows it on an ErrorView only when
 * the state is an active call. The ErrorDataMapper turns state and error into screen content;
 * otherwise an error log is written instead.
 */
package call.error

import android.view.View
import app.call2.CallState
import app.call2.CallStateHolder
import de.braletix.call.sdk.ui.view.ErrorView
import logging.LogTags
import logging.Logger
import ui.extensions.logErrorWithDefaultTag
import ui.extensions.logWarn

class ErrorViewPresenter(
    private val logger: Logger,
    private val errorDataMapper: ErrorDataMapper,
    private val stateProvider: CallStateHolder,
    private val errorToString: ErrorFormatter,
) {
    internal fun showError(errorView: ErrorView, error: CallError) {
        logger.logWarn(
            tag = LogTags.errorTag,
            message = "Error in call state '${stateProvider.getState()}': ${errorToString.format(error)}",
        )
        // Any state that is not an ActiveCallState yields null here, so the view is left unchanged
        // and only the error log is written.
        val callState = stateProvider.getState() as? CallState.ActiveCallState
        callState?.let {
            val content = errorDataMapper.toErrorContent(callState, error)
            errorView.setContent(content)
            // The view is made visible only after its content has been set.
            errorView.visibility = View.VISIBLE
        } ?: logger.logErrorWithDefaultTag(message = INVALID_CALL_STATE)
    }

    companion object {
        private const val INVALID_CALL_STATE = "Invalid Call Sdk State! Error can not be shown as call state is Inactive!"
    }
}
