package app.lorrador

import android.graphics.Canvas

/**
 * A sprite of the catch game: its position (top left) and size in pixels, drawn each frame.
 */
abstract class Collectible {
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0

    abstract fun draw(canvas: Canvas)
}
