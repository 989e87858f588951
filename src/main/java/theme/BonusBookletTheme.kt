package theme

import androidx.compose.ui.graphics.Color
import ui.typography.Typography

/** Text styles of the bonus booklet screens. */
object BonusBookletTheme {
    val h1 = Typography.headline
    val title = Typography.title
    val body = Typography.body
    val caption = Typography.caption
}

/** Colours of the bonus booklet's rewards and milestones. */
val ActiveProgress = Color(0xFFFF7300)
val InactiveProgress = Color(0xFFBDBDBD)
val ActiveText = Color(0xFF212121)
val InactiveText = Color(0xFF9E9E9E)
val OnAccent = Color.White
val ProgressTrack = Color(0xFFEEEEEE)
val accentColor = ActiveProgress
val dividerColor = Color.White
val outlineColor = Color(0xFFE0E0E0)
val textColor = ActiveText
