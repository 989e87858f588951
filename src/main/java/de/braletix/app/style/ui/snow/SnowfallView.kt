package de.braletix.app.style.ui.snow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Snowflakes falling over the view, drawn frame by frame while the view is attached.
 */
class SnowfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val config: SnowfallConfig = SnowfallConfig(),
) : View(context, attrs) {

    /**
     * [count] flakes, each with an alpha in [alphaMin, alphaMax] (0-255), a drift of up to
     * [angleMax] degrees from vertical, a size in [sizeMin, sizeMax] and a speed in
     * [speedMin, speedMax] (pixels a frame). [fadingEnabled] fades a flake out as it falls;
     * [alreadyFalling] spreads the flakes over the whole height at the start instead of above it.
     */
    data class SnowfallConfig(
        val count: Int = 200,
        val alphaMin: Int = 150,
        val alphaMax: Int = 250,
        val angleMax: Int = 10,
        val sizeMin: Int = 2,
        val sizeMax: Int = 8,
        val speedMin: Int = 2,
        val speedMax: Int = 8,
        val fadingEnabled: Boolean = false,
        val alreadyFalling: Boolean = false,
    )

    private class Flake(var x: Float, var y: Float, val size: Float, val alpha: Int, val dx: Float, val dy: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var flakes: List<Flake> = emptyList()

    private fun newFlake(width: Int, height: Int, anywhere: Boolean): Flake {
        val angle = Math.toRadians(Random.nextInt(-config.angleMax, config.angleMax + 1).toDouble())
        val speed = Random.nextInt(config.speedMin, config.speedMax + 1).toFloat()
        val size = Random.nextInt(config.sizeMin, config.sizeMax + 1).toFloat()
        return Flake(
            x = Random.nextInt(width.coerceAtLeast(1)).toFloat(),
            y = if (anywhere) Random.nextInt(height.coerceAtLeast(1)).toFloat() else -size,
            size = size,
            alpha = Random.nextInt(config.alphaMin, config.alphaMax + 1),
            dx = (speed * sin(angle)).toFloat(),
            dy = (speed * cos(angle)).toFloat(),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        flakes = List(config.count) { newFlake(w, h, config.alreadyFalling) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        flakes = flakes.map { flake ->
            flake.x += flake.dx
            flake.y += flake.dy
            if (flake.y > height || flake.x < -flake.size || flake.x > width + flake.size) {
                newFlake(width, height, false)
            } else {
                flake
            }
        }
        flakes.forEach { flake ->
            val fade = if (config.fadingEnabled && height > 0) 1f - flake.y.coerceAtLeast(0f) / height else 1f
            paint.alpha = (flake.alpha * fade).toInt()
            canvas.drawCircle(flake.x, flake.y, flake.size, paint)
        }
        if (isShown) postInvalidateOnAnimation()
    }
}
