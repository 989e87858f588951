/*
 * Builds an ACTION_SEND intent that shares a file through a FileProvider content URI with the
 * given MIME type.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ShareIntentBuilder(private val context: Context) {

    fun createShareIntent(filePath: String, mimeType: String): Intent {
        val file = File(filePath)

        // The package name is used as the authority, and FileProvider throws if the file lies
        // outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName,
            file
        )

        return Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = mimeType
        }
    }
}
