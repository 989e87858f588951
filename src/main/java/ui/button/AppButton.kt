/*
 * Draws the app's Compose buttons. AppButton comes in four styles with an optional icon and a
 * progress state, ColoredButton comes in plain white or grey, and LinkButton is coloured text.
 * ButtonStyle also maps the style names the backend sends. backgroundOf and contentColorOf pick
 * each style's colours: AppButton uses them for filled buttons and the spinner, and LinkButton for
 * its text. Icons and spinners share a 20 dp size.
 */
package ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.text.TextWrapper
import app.ui.util.resolveText
import ui.typography.Typography
import androidx.compose.material.Button as MaterialButton

/**
 * The looks of the app's buttons; rawValue is the style name the backend sends for a link button.
 */
enum class ButtonStyle(val rawValue: String) {
    PRIMARY("orangeFilled"),
    SECONDARY("orangeOutlined"),
    WHITE("whiteFilled"),
    BLUE("blueFilled");

    /**
     * Matching is exact and case-sensitive: "blueFilled" gives BLUE, while "BlueFilled" falls back
     * to PRIMARY.
     */
    companion object {
        /** An unknown name gives PRIMARY. */
        fun fromRawValue(rawValue: String): ButtonStyle = values().find { it.rawValue == rawValue } ?: PRIMARY
    }
}

/** The same looks under the name the info screens use. */
typealias ButtonType = ButtonStyle

/** Plain-coloured buttons for actions beside the main one. */
enum class ButtonColor {
    WHITE,
    GREY,
}

/**
 * The same colour as PRIMARY's background. The outlined style uses it for border and text.
 */
private val Orange = Color(0xFFFF7300)
private val Blue = Color(0xFF1E4D8C)

/**
 * The app's button in one of the [ButtonStyle]s, with an optional icon before the text; while
 * [progress] it shows a spinner instead and takes no clicks.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    drawableId: Int? = null,
    onClick: () -> Unit,
    progress: Boolean = false,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    text: TextWrapper,
    textStyle: TextStyle? = null,
) {
    val loading = progress
    // Built once and used as the content of whichever button kind is drawn below.
    val content: @Composable () -> Unit = {
        if (loading) {
            // Drawn in the style's content colour so it shows on the background. It replaces both
            // icon and text.
            CircularProgressIndicator(Modifier.size(20.dp), color = contentColorOf(style), strokeWidth = 2.dp)
        } else {
            if (drawableId != null) {
                Icon(painterResource(drawableId), contentDescription = null, modifier = Modifier.size(20.dp))
                // The gap is added only with an icon, so a text-only button has no leading space.
                Spacer(Modifier.width(8.dp))
            }
            Text(text = resolveText(text), style = textStyle ?: Typography.buttonLarge)
        }
    }
    // Only SECONDARY is outlined, with an orange border and orange text. Every other style is a
    // filled button coloured by backgroundOf.
    if (style == ButtonStyle.SECONDARY) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !loading,
            border = BorderStroke(1.dp, Orange),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Orange),
        ) { content() }
    } else {
        // Both branches pass enabled && !loading, so a button showing the spinner ignores taps
        // even when enabled is true.
        MaterialButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !loading,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundOf(style),
                contentColor = contentColorOf(style),
            ),
        ) { content() }
    }
}

/**
 * Has no else branch, so a new ButtonStyle needs a case here and in contentColorOf before the file
 * compiles.
 */
private fun backgroundOf(style: ButtonStyle): Color = when (style) {
    ButtonStyle.PRIMARY -> Orange
    ButtonStyle.BLUE -> Blue
    ButtonStyle.WHITE, ButtonStyle.SECONDARY -> Color.White
}

private fun contentColorOf(style: ButtonStyle): Color = when (style) {
    ButtonStyle.PRIMARY, ButtonStyle.BLUE -> Color.White
    ButtonStyle.SECONDARY -> Orange
    // Dark content so the text reads on WHITE's white background.
    ButtonStyle.WHITE -> Color(0xFF212121)
}

/**
 * A plain [ButtonColor] button with an optional icon before the text.
 */
@Composable
fun ColoredButton(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    onClick: () -> Unit,
    color: ButtonColor = ButtonColor.WHITE,
    text: TextWrapper,
    textStyle: TextStyle = Typography.buttonLarge,
) {
    // elevation = null removes the shadow. GREY gives a light grey background and WHITE a white
    // one, with dark content on both.
    MaterialButton(
        onClick = onClick,
        modifier = modifier,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (color == ButtonColor.GREY) Color(0xFFEEEEEE) else Color.White,
            contentColor = Color(0xFF212121),
        ),
    ) {
        if (icon != null) {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text = resolveText(text), style = textStyle)
    }
}

/**
 * A text-only button, coloured after [style].
 */
@Composable
fun LinkButton(
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    text: TextWrapper,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        // WHITE gives white text and SECONDARY orange. Other styles take backgroundOf, so PRIMARY
        // is orange and BLUE is Blue.
        Text(
            text = resolveText(text),
            color = if (style == ButtonStyle.WHITE) Color.White else if (style == ButtonStyle.SECONDARY) Orange else backgroundOf(style),
            style = Typography.textButton,
        )
    }
}
