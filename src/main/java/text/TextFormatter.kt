/*
 * Resolves a call text recursively; a dots text appends its dots to its inner text, or stays null.
 */
package text

import android.content.res.Resources

class TextFormatter(private val resources: Resources) {

    fun format(text: CallSdkText?): String? = when (text) {
        null -> null
        is CallSdkText.Resource -> resources.getString(text.id)
        is CallSdkText.Dots -> format(text.text)?.plus(text.dots)
    }
}
