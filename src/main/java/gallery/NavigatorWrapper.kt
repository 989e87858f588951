package gallery

import android.content.Intent
import de.braletix.app.data.attachment.model.Attachment

/**
 * What the gallery asks its screen to do: hand the attachments back, open a PDF, share a file or
 * open a link.
 */
sealed class NavigatorWrapper {
    data class Attachments(val attachment: List<Attachment>) : NavigatorWrapper()
    data class FilePath(val filePath: String) : NavigatorWrapper()
    data class ShareIntent(val intent: Intent) : NavigatorWrapper()
    data class Url(val url: String) : NavigatorWrapper()
}
