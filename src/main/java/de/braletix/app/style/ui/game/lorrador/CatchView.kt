/*
 * Runs a catch game on a SurfaceView: a falling item moves on each update, the player drags a
 * basket, and each catch is reported to catchListener. The constructor sizes the sprites from the
 * screen width and loads the default bitmaps. The setters can swap those bitmaps until prepare
 * locks them in. Creating the surface starts a GameThread given the holder and this view, and
 * destroying the surface stops and joins it. Touch events write the basket position into volatile
 * fields, which update reads before resolving collisions.
 */
package de.braletix.app.style.ui.game.lorrador

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.lorrador.Basket
import app.lorrador.CatchListener
import app.lorrador.FallingItem
import app.lorrador.GameThread
import app.ui.extensions.getScreenHeight
import app.ui.extensions.getScreenWidth
import app.extensions.resize
import di.CatchViewDrawables
import di.ColorIds
import logging.Logger

class CatchView : SurfaceView, SurfaceHolder.Callback {

    private lateinit var collector: Basket
    private lateinit var collectible: FallingItem
    private lateinit var backgroundBitmap: Bitmap
    /**
     * Gates collision handling and sprite drawing; volatile so a change from startGame or stopGame
     * is seen by other threads.
     */
    @Volatile private var running = false
    private var gameThread: GameThread? = null

    /**
     * Basket centre, written by onTouchEvent and applied in update; volatile makes each write
     * visible across threads.
     */
    @Volatile private var collectorY = 0
    @Volatile private var collectorX = 0
    private val screenHeight = getScreenHeight()
    private val screenWidth = getScreenWidth()
    private val rect = Rect(0, 0, screenWidth, screenHeight)

    private var dragging = false
    private var dragMaxY = 0
    private var dragMinY = 0

    private var prepared = false

    private var collectorSize : Int
    private var collectibleSize : Int

    var catchListener : CatchListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(ColorIds.gameBackground)
        holder.addCallback(this)

        // The sizes must be set before loadBitmaps, which resizes to them; at a 1080 px width the
        // basket is 270 px square and the item 108 px.
        collectorSize = screenWidth / COLLECTOR_SIZE_FRACTION
        collectibleSize = screenWidth / COLLECTIBLE_SIZE_FRACTION

        loadBitmaps()
    }

    private fun computeDragRange() {
        // Both bounds use the item size: with a height of 1920 and an item of 108, dragMinY is
        // 1164 and dragMaxY is 1596.
        dragMinY = screenHeight - collectibleSize * COLLECTOR_LIMIT_MIN_FACTOR
        dragMaxY = screenHeight - collectibleSize * COLLECTOR_LIMIT_MAX_FACTOR
    }

    private fun resetCollectorPosition() {
        collectorX = screenWidth / 2
        // Starts five item heights above the bottom, which is 1380 in the same example and lies
        // inside the drag band.
        collectorY = screenHeight - (COLLECTOR_START_BOTTOM_FACTOR * collectibleSize)
    }

    private fun handleCollision() {
        // update keeps moving the item, but no bounce or catch is counted while stopped.
        if(!running) {
            return
        }

        when (collector.checkCollision(collectible)) {
            Collision.LeftTop -> collectible.reverseHorizontal()
            Collision.RightTop -> collectible.reverseHorizontal()
            // A catch restarts the item from a random start and then notifies the listener.
            Collision.Inside -> {
                collectible.randomizeStart()
                catchListener?.onCatch()
            }
            else -> Unit
        }
    }

    private fun loadBitmaps() {
        backgroundBitmap = BitmapFactory.decodeResource(resources, CatchViewDrawables.catchBackground)
            .resize(getScreenWidth(), getScreenHeight())

        collector = Basket(
            BitmapFactory.decodeResource(resources, CatchViewDrawables.catchCollector)
            .resize(collectorSize, collectorSize)
        )

        collectible = FallingItem(
            BitmapFactory.decodeResource(resources, CatchViewDrawables.catchCollectible)
                .resize(collectibleSize, collectibleSize)
        )
    }

    fun prepare() {
        // Reloads the resource bitmaps, replacing any set through the setters, and turns later
        // setter calls into no-ops.
        prepared = true
        loadBitmaps()
    }

    fun startGame() {
        // The item is positioned before running is set, so the first frame that is drawn shows the
        // fresh start.
        collectible.randomizeStart()
        running = true
    }

    fun stopGame() {
        running = false
    }

    fun update() {
        // The item moves first, then the basket takes the latest touch position, so the collision
        // test sees both new positions.
        collectible.update()
        collector.centerAt(collectorX, collectorY)
        handleCollision()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            canvas.drawBitmap(backgroundBitmap, null, rect, null)
            if (running) {
                collector.draw(canvas)
                collectible.draw(canvas)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses the screen size read at construction, not w and h.
        resetCollectorPosition()
        computeDragRange()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A drag begins only when the press lands on the basket.
            MotionEvent.ACTION_DOWN -> dragging = collector.contains(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    collectorX = event.x.toInt()
                    val touchY = event.y.toInt()

                    // Vertical movement is only followed inside the allowed band
                    if (touchY in dragMinY+1 until dragMaxY) {
                        collectorY = touchY
                    }
                }
            }
        }
        return true
    }

    fun setBackgroundBitmap(backgroundBitmap: Bitmap) {
        // Once prepare has run, this setter and the two below it do nothing.
        if(prepared) {
            return
        }

        this.backgroundBitmap = backgroundBitmap.resize(screenWidth, screenHeight)
    }

    fun setCollectible(collectible: Bitmap) {
        if(prepared) {
            return
        }

        this.collectible = FallingItem(collectible.resize(collectibleSize, collectibleSize))
    }

    fun setCollector(collector: Bitmap) {
        if(prepared) {
            return
        }

        this.collector = Basket(collector.resize(collectorSize, collectorSize))
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A new thread is made for each created surface.
        gameThread = GameThread(holder, this)
        gameThread?.setRunning(true)
        gameThread?.start()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        var retry = true

        while (retry) {
            try {
                gameThread?.setRunning(false)
                // Waits for the thread to finish before the surface is released; an interrupt is
                // only logged.
                gameThread?.join()
            } catch (e: InterruptedException) {
                Logger.log("surfaceDestroyed: $e")
            }
            retry = false
        }
    }

    companion object {
        /**
         * These two are divisors of the screen width for the sprite sizes; the other constants are
         * multiples of the item size, measured up from the bottom.
         */
        private const val COLLECTIBLE_SIZE_FRACTION = 10
        private const val COLLECTOR_SIZE_FRACTION = 4
        private const val COLLECTOR_START_BOTTOM_FACTOR = 5
        private const val COLLECTOR_LIMIT_MIN_FACTOR = 7
        private const val COLLECTOR_LIMIT_MAX_FACTOR = 3
    }
}
