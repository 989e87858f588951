package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The bar of the page shown in a pager indicator. */
val SelectedIndicatorColor = Color(0xFFFF7300)

/** The bars of the other pages. */
val UnselectedIndicatorColor = Color(0xFFD8D8D8)
