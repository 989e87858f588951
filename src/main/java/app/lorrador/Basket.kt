/*
 * Draws a bitmap-sized basket and classifies how a falling item's bounds meet it. Three thin hit
 * zones sit around the horizontal centre. A middle zone covers the lower three quarters of the
 * height. Left and right strips of full height flank it, each a tenth of the width wide.
 * checkCollision tests them in that order, so an item touching both the middle and a side counts
 * as inside.
 */
package app.lorrador

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import de.braletix.app.style.ui.game.lorrador.Collision

class Basket(
    image: Bitmap
): Collectible() {

    private var bitmap: Bitmap = image

    init {
        width = image.width
        height = bitmap.height
    }

    /**
     * Example: x 0, y 500, width 200, height 100 give centre 100 and this rect from 80,525 to
     * 120,600; the side strips then span 60 to 80 and 120 to 140.
     */
    private fun hitsCenter(rect: Rect): Boolean {
        val x = centerX
        val width = edgeWidth
        val centerTop = (y + height * 0.25).toInt()
        val centerBottom = y + height

        val centerRect = Rect(
            (x - width).toInt(),
            centerTop,
            (x + width).toInt(),
            centerBottom
        )
        return rect.intersect(centerRect)
    }

    private fun hitsLeft(rect: Rect): Boolean {
        val x = centerX
        val width = edgeWidth
        val sideWidth = sideWidth
        val right = (x - width).toInt()

        val leftRect = Rect(
            (right - sideWidth).toInt(),
            y,
            right,
            y + height
        )
        return rect.intersect(leftRect)
    }

    private fun hitsRight(rect: Rect): Boolean {
        val x = centerX
        val width = edgeWidth
        val sideWidth = sideWidth
        val left = (x + width).toInt()

        val rightRect = Rect(
            left,
            y,
            (left + sideWidth).toInt(),
            y + height
        )
        return rect.intersect(rightRect)
    }

    private val sideWidth: Double
        get() = width * 0.1

    private val centerX: Double
        get() = x + width * 0.5

    private val edgeWidth: Double
        get() = width * 0.1

    fun checkCollision(collectible: FallingItem): Collision {
        val rect = collectible.getBounds()

        return when {
            hitsCenter(rect) -> Collision.Inside
            hitsLeft(rect) -> Collision.LeftTop
            hitsRight(rect) -> Collision.RightTop
            else -> Collision.None
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), null)
    }

    /**
     * Point test for touches; the float coordinates are truncated to whole pixels.
     */
    fun contains(x: Float, y: Float): Boolean {
        return Rect(this.x, this.y, this.x + width, this.y + height)
            .contains(x.toInt(), y.toInt())
    }

    /**
     * Integer division: width 201 centred at x 100 puts the left edge at 0.
     */
    fun centerAt(x: Int, y: Int) {
        this.x = x - width / 2
        this.y = y - height / 2
    }

    companion object {

    }
}
