/*
 * Moves a bitmap at a random speed, bouncing off the sides and top and respawning at the top once
 * it falls below the screen. The size is set before randomizeStart, whose spawn range needs the
 * width.
 */
package app.lorrador

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.extensions.screenHeight
import app.extensions.screenWidth

class FallingItem(image: Bitmap) : Collectible() {

    var bitmap: Bitmap = image
        private set
    private var speedX = 10
    private var speedY = 10
    private var paused = false

    init {
        width = image.width
        height = bitmap.height
        randomizeStart()
    }

    private fun reset() {
        speedX = 0
        speedY = 20
        x = screenWidth / 2
        y = 0
    }

    fun reverseHorizontal() {
        this.speedX *= -1
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), null)
    }

    fun getBounds(): Rect {
        return Rect(x, y, x + width, y + height)
    }

    /**
     * Speeds are 10 to 19 per axis; screen width 1080 and item width 100 put x in 100 to 979;
     * horizontal direction flips half the time.
     */
    fun randomizeStart() {
        if (paused) {
            reset()
            return
        }

        val speeds = 10 until 20
        speedX = speeds.random()
        speedY = speeds.random()

        x = (width until (screenWidth - width)).random()
        y = 0

        if ((0 until 2).random() == 0) {
            speedX *= -1
        }
    }

    /**
     * Edges are checked before moving, so one step can pass an edge.
     */
    fun update() {
        if (x > screenWidth - width || x < 0) {
            speedX *= -1
        }

        if (y > screenHeight) {
            randomizeStart()
        } else if (y < 0) {
            speedY *= -1
        }

        x += speedX
        y += speedY
    }

    companion object {

    }
}
