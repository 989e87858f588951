package app.lorrador

import android.graphics.Canvas

/**
 * A sprite of the catch game: its top-left position and size in pixels, drawn on the game canvas.
 */
abstract class Collectible {
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0

    abstract fun draw(canvas: Canvas)
}
