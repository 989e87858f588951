/*
 * defaultData builds a new ProgressViewData on each call: title and message from string resources,
 * and two actions titled with ViewIds2 values wrapped in TextWrapper.
 */
package progress

import app.di13.ViewIds2
import app.text.TextWrapper
import de.braletix.app.R
import progress2.ProgressViewAction
import progress2.ProgressViewData

/** Default content of the rationale shown when file access was declined. */
object ProgressDefaults {
    fun defaultData(): ProgressViewData = ProgressViewData(
        title = TextWrapper(R.string.file_permission_title),
        message = TextWrapper(R.string.file_permission_message),
        primaryAction = ProgressViewAction(title = TextWrapper(ViewIds2.notificationSettingsButton)),
        secondaryAction = ProgressViewAction(title = TextWrapper(ViewIds2.notificationBackButton)),
    )
}
