/*
 * Loads an attachment's file path by handing the attachment to the file repository and returning
 * its result unchanged.
 */
package app.attachment4

import app.core.result.Result as Result2
import app.data.file.FileRepository
import de.braletix.app.data.attachment.model.Attachment

class AttachmentRepository(
    private val fileRepository: FileRepository,
) {

    suspend fun loadAttachmentFile(attachment: Attachment): Result2<String> {
        return fileRepository.getFilePath(attachment)
    }

}
