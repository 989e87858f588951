/*
 * Turns an attachment into an OkHttp request body. PDFs are written to a local file by the writer
 * and streamed from it. JPEG and PNG images are decoded through Glide, shrunk and re-encoded as
 * JPEG. Any other type yields null, and so does every failure except coroutine cancellation.
 */
package app.attachment2

import android.content.ContentResolver
import androidx.core.net.toUri
import app.core.result.Result as Result2
import app.extensions.toJpegBytes
import app.file.ContentPathFileWriter
import kotlin.coroutines.cancellation.CancellationException
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AttachmentRequestMapper(
        private val contentResolver: ContentResolver,
        private val glideRequestManager: RequestManager,
        private val writeFile: ContentPathFileWriter
) {

    suspend operator fun invoke(attachment: Attachment): RequestBody?  {
        return try {
            when (attachment.mimeType) {
                MimeType.APPLICATION_PDF -> proceedPdfAttachment(attachment)
                MimeType.IMAGE_JPEG, MimeType.IMAGE_PNG -> compressImage(attachment)
                else -> null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being swallowed by the
            // generic catch below.
            throw e
        } catch (e: Exception) {
            // Any failure while preparing the body leaves nothing to send
            null
        }
    }

    private fun compressImage(attachment: Attachment): RequestBody? {
        // Blocks the calling thread until Glide has decoded the image, fitting it inside 1024 by
        // 1024 without cropping and skipping both caches. A 4000x3000 photo arrives as 1024x768.
        val bitmap = glideRequestManager.asBitmap()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(attachment.url)
                .submit(1024, 1024)
                .get()

        return bitmap?.let { bmp ->
            bmp.toJpegBytes(70)?.let { bytes ->
                bytes.toRequestBody(
                        MimeType.IMAGE_JPEG.toMediaType(),
                        0,
                        bytes.size
                )
            }
        }
    }

    private suspend fun proceedPdfAttachment(attachment: Attachment): RequestBody? {
        return when (val result = writeFile(attachment.url)) {
            is Result2.Success -> {
                val file = result.data
                val uri = file.toUri()
                // The media type comes from the content resolver for the file's URI. When it is
                // unknown the body has no type, so the upload header falls back to the
                // attachment's own MIME type.
                file.asRequestBody(contentResolver.getType(uri)?.toMediaTypeOrNull())
            }
            is Result2.Error -> null
        }
    }
}
