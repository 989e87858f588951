/*
 * Supplies the built-in rationale texts from string resources: a camera-specific set and a general
 * fallback set.
 */
package permissionmessages

import app.text.TextWrapper
import de.braletix.app.R
import progress2.ProgressViewAction
import progress2.ProgressViewData

/** The rationale shown when the screen gives no texts of its own. */
object PermissionMessagesDefaults : PermissionMessages {

    /**
     * A new ProgressViewData is built on each call.
     */
    override fun cameraMessages() = ProgressViewData(
        title = TextWrapper(R.string.camera_permission_title),
        message = TextWrapper(R.string.camera_permission_description),
        primaryAction = ProgressViewAction(TextWrapper(R.string.permission_primary_button)),
    )

    /**
     * Differs from the camera set only in title and message; both use the same primary button
     * label.
     */
    override fun fallbackMessages() = ProgressViewData(
        title = TextWrapper(R.string.permission_title),
        message = TextWrapper(R.string.permission_message),
        primaryAction = ProgressViewAction(TextWrapper(R.string.permission_primary_button)),
    )
}
