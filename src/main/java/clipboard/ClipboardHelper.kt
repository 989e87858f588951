/*
 * Puts labelled plain text onto the system's primary clipboard.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(context: Context) {
    /**
     * Taken from the application context, so the helper does not hold on to a shorter-lived
     * context that was passed in.
     */
    private val clipboardManager =
        context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyToClipboard(label: String, text: String) {
        val clip: ClipData = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(clip)
    }
}
