/*
 * Looks up the most recent call through the controller from ErrorUiHelper.getController() and
 * returns a copy of it with the portal name as title and a fixed logo as image. It returns a
 * CallSdkNotInitialized error when there is no controller, and a NoExpertSession error when there
 * is no recent call.
 */
package app.push

import app.ui3.ErrorUiHelper
import de.braletix.app.domain.push.CallSdkNotInitialized
import de.braletix.app.domain.push.NoExpertSession
import expert.remote.ExpertSession
import app.imaging.ImageSource
import resources.R
import app.core.result.Result as Result2
import text.CallSdkText

class GetExpertSessionUseCase() {
    suspend operator fun invoke(): Result2<ExpertSession> {
        val controller = ErrorUiHelper.getController()
            ?: return Result2.Error(CallSdkNotInitialized.instance)
        val mostRecentCall = controller.getMostRecentCall()
        // The chain only reaches Success when a recent call exists, and the copy step leaves that
        // call as it is.
        return mostRecentCall
            ?.let { session ->
                ExpertSession.copy(session) {
                    setTitle(CallSdkText.Resource(R.string.portal_name))
                    setImage(ImageSource.Resource(R.drawable.anyconnect_logo_portrait_spaced))
                }
            }
            ?.let { Result2.Success(it) }
            ?: Result2.Error(NoExpertSession.instance)
    }
}
