/*
 * Resolves each wrapper's resource id with its format arguments through the context and
 * concatenates the results in list order, without separators.
 */
package app.strings

import android.content.Context
import app.text.TextWrapper

class ResourceTextBuilder(val context: Context) {

  fun buildText(texts: List<TextWrapper>): String {
    val builder = StringBuilder()
    for (text in texts) {
      builder.append(context.resources.getString(text.id, *text.args))
    }

    return builder.toString()
  }
}
