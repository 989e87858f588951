/*
 * Lays a scratch-off layer over the image content and lets finger strokes erase it with a clearing
 * paint. Each touch event extends a path and paints it onto the layer through drawCanvas. It then
 * renders the whole view, samples how much of it is transparent, and reports that fraction to
 * scratchListener. Nothing is erased until setScratchBitmap has supplied the layer and its canvas.
 */
package de.braletix.app.style.ui.game.scratchgame

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.media.ThumbnailUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.ui.extensions.getScreenHeight
import app.ui.extensions.getScreenWidth
import app.listeners.ScratchListener

class ScratchView : AppCompatImageView {

    private var scratchBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null
    private var erasePaint: Paint? = null
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    private val scratchPath = Path()
    private var lastX = 0f
    private var lastY = 0f
    private val screenHeight = getScreenHeight()
    private val screenWidth = getScreenWidth()
    private var scratchListener : ScratchListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int ) : super(
        context,
        attrs,
        defStyleAttr
    ){
        // Paint that clears the scratch layer along the touch path
        erasePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            // Under CLEAR the colour has no effect, because touched pixels become fully
            // transparent.
            color = 0

            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.BEVEL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 100f
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    private fun scaleToScreen(bitmap: Bitmap) : Bitmap? {
        // Scales and centre-crops to the screen size.
        return ThumbnailUtils.extractThumbnail(bitmap, screenWidth, screenHeight)
    }

    private fun reportCoverage() {
        // Samples the view as drawn, image and layer together, so a point counts only where
        // nothing opaque remains beneath it.
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(b))

        val w = b.width
        val h = b.height

        var hits = 0
        val hStep = w / WIDTH_SAMPLE_DIVISION
        val vStep = h / HEIGHT_SAMPLE_DIVISION
        // Samples cell centres of a 100 by 100 grid: for a 1000 by 2000 view the steps are 10 and
        // 20, so x runs from 5 to 995 and y from 10 to 1990, giving 10000 points.
        var i = hStep / 2
        var j = vStep / 2

        while (i <= w - (hStep / 2)) {
            while (j <= h - (vStep / 2)) {
                if (b.getPixel(i, j) == 0) {
                    ++hits
                }
                j += vStep
            }
            i += hStep
            j = vStep / 2
        }

        // Share of the sampled pixels that are already scratched clear
        val percentage = hits.toFloat() / SAMPLE_COUNT
        scratchListener?.onScratch(percentage)
    }

    fun setScratchBitmap(bitmap: Bitmap) {
        scratchBitmap = bitmap
        // The given bitmap is erased in place through this canvas, so it must be mutable.
        drawCanvas = Canvas(bitmap)
        scaleToScreen(bitmap)?.let {
            drawCanvas?.drawBitmap(it, screenWidth.toFloat(), screenHeight.toFloat(), bitmapPaint)
        }
    }

    fun getScratchListener() : ScratchListener? {
        return scratchListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        scratchBitmap?.let {
            // Alpha has to be honoured so that erased pixels let the image below show through.
            it.setHasAlpha(true)

            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        val x = event.x
        val y = event.y

        if (event.action == MotionEvent.ACTION_DOWN) {
            scratchPath.reset()
            scratchPath.moveTo(x, y)
            lastX = x
            lastY = y
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            // Curves through the previous point to the midpoint, which smooths the stroke between
            // touch samples.
            scratchPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }

        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
            scratchPath.lineTo(lastX, lastY)
            erasePaint?.let {
                drawCanvas?.drawPath(scratchPath, it)
            }
            // Restarting the path at the last point means each event erases only its new segment.
            scratchPath.reset()
            scratchPath.moveTo(lastX, lastY)
        }

        // Runs on every touch event, DOWN included, and renders a full-size bitmap each time.
        reportCoverage()
        invalidate()

        return true
    }

    fun setScratchListener(scratchListener: ScratchListener?) {
        this.scratchListener = scratchListener
    }

    companion object {
        private const val WIDTH_SAMPLE_DIVISION = 100
        private const val HEIGHT_SAMPLE_DIVISION = 100
        private const val SAMPLE_COUNT = WIDTH_SAMPLE_DIVISION * HEIGHT_SAMPLE_DIVISION
    }
}
