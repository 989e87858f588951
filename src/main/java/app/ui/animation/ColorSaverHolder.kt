/*
 * Lets Compose saveable state store a Color as a map of its red, green, blue and alpha floats and
 * rebuild it on restore.
 */
package app.ui.animation

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

private val colorSaver: Saver<Color, Any> = mapSaver(
    save = { color ->
        mapOf(
            "r" to color.red,
            "g" to color.green,
            "b" to color.blue,
            "a" to color.alpha
        )
    },
    restore = { map ->
        Color(
            red = map["r"] as Float,
            green = map["g"] as Float,
            blue = map["b"] as Float,
            alpha = map["a"] as Float
        )
    }
)

/**
 * Exposes the private saver as Color.saver, for example rememberSaveable(saver = Color.saver).
 */
val Color.Companion.saver: Saver<Color, Any>
    get() = colorSaver
