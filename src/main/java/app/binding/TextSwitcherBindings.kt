/*
 * Resolves a TextWrapper with the view's resources and shows the result on the TextSwitcher; a
 * null wrapper passes null.
 */
@file:JvmName("TextSwitcherBindings")

package app.binding

import android.widget.TextSwitcher
import app.text.TextResolver
import app.text.TextWrapper

fun TextSwitcher.setTextFrom(textWrapper: TextWrapper?) {
    val resolver = TextResolver(resources)
    setText(textWrapper?.let { resolver(it) })
}
