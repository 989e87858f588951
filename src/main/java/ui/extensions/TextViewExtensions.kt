/*
 * Formats a possibly null CallSdkText through a TextFormatter built from the view's resources.
 */
package ui.extensions

import android.widget.TextView
import text.CallSdkText
import text.TextFormatter

fun TextView.setText(value: CallSdkText?) {
    val textFormatter = TextFormatter(context.resources)
    this.text = textFormatter.format(value)
}
