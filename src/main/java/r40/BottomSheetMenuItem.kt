/*
 * Pairs an icon resource and a title with the event emitted on tap.
 */
package r40

import app.text.TextWrapper

data class BottomSheetMenuItem<T>(
    val drawableStart: Int,
    val title: TextWrapper,
    val clickEvent: T
)
