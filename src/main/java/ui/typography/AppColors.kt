package ui.typography

import androidx.compose.ui.graphics.Color

/** Colours of the milestone dots: reached ones highlighted, the others muted. */
object AppColors {
    fun highlight(): Color = Color(0xFFFF7300)

    fun muted(): Color = Color(0xFFE0E0E0)
}
