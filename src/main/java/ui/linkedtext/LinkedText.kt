/*
 * Composable that hosts a classic TextView with clickable links. The factory builds the view once,
 * styled with the given theme. The update block runs on first composition and again whenever its
 * inputs change, reapplying the colour, linked text, underline removal and gravity on each run.
 */
package ui.linkedtext

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.binding.setLinkifiedText
import links.UrlClickListener
import app.ui.extensions.removeUrlUnderlines
import di.CatchViewDrawables
import design.ColorIds

@Composable
fun LinkedText(
    modifier: Modifier = Modifier,
    color: Int = ColorIds.text_default,
    @StyleRes style: Int = CatchViewDrawables.text_theme,
    text: String,
    gravity: Int = Gravity.START,
    onLinkClick: ((url: String) -> Unit)? = null
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(
                ContextThemeWrapper(context, style),
                null,
                0
            )
        },
        update = { textView ->
            textView.apply {
                // color is a colour resource id, resolved against the view's context, not a packed
                // ARGB value.
                setTextColor(ContextCompat.getColor(context, color))
                setLinkifiedText(
                    text = text,
                    clickListener = onLinkClick?.let {
                        UrlClickListener { url -> it(url) }
                    }
                )
                // Runs after the text is set, so it applies to the text just assigned.
                removeUrlUnderlines()
                setGravity(gravity)
            }
        }
    )
}
