/*
 * Lists the navigation targets the thread detail view model sends to its fragment. The fragment
 * turns each case into a gallery, the reply screen, a deep link or a step back.
 */
package thread.detail

import de.braletix.app.shared.attachment.model.AttachmentSelection

/**
 * Where the thread detail screen goes next.
 */
sealed class ErrorStateMapper {
    data class AttachmentSelected(val selection: AttachmentSelection) : ErrorStateMapper()
    data class OpenThread(val threadId: String) : ErrorStateMapper()
    data class OpenUrl(val url: String) : ErrorStateMapper()
    data class Navigate(val url: String) : ErrorStateMapper()
    object Close : ErrorStateMapper()
}
