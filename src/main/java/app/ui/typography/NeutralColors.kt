package app.ui.typography

import androidx.compose.ui.graphics.Color

/** The darkest neutral tone (res/values/colors.xml grey900), as the image overlays use it. */
val neutralHigh = Color(0xFF212121)
