package app.injection

import app.ui.extensions.getScreenHeight
import app.ui.extensions.getScreenWidth

/** The screen size in pixels, read from the system display metrics on each access. */
val screenWidth: Int
    get() = getScreenWidth()

val screenHeight: Int
    get() = getScreenHeight()
