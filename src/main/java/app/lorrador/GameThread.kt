/*
 * Renders frames on its own thread at up to 60 per second: lock the canvas, update and draw the
 * view under the holder's lock, post the canvas, then sleep the rest of the frame. Running is
 * volatile, so setRunning(false) from another thread ends the loop at its next check.
 */
package app.lorrador

import android.graphics.Canvas
import android.view.SurfaceHolder
import de.braletix.app.style.ui.game.lorrador.CatchView
import java.util.concurrent.TimeUnit
import logging.Logger

class GameThread(
    private val surfaceHolder: SurfaceHolder,
    private val viewGroup: CatchView
) : Thread() {

    @Volatile
    private var running = false
    private var canvas: Canvas? = null
    private val targetFps = 60

    fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun run() {

        // Integer division gives 16 ms; a frame taking 5 ms sleeps 11, one taking 20 ms does not
        // sleep.
        val frameDelay = 1000L / targetFps

        while (running) {
            val startTime = System.nanoTime()
            // Cleared so the finally block posts only a canvas locked in this frame.
            canvas = null

            try {
                canvas = surfaceHolder.lockCanvas()
                synchronized(surfaceHolder) {
                    viewGroup.update()
                    canvas?.let { viewGroup.draw(it) }
                    viewGroup.postInvalidateOnAnimation()
                }
            } catch (e: Exception) {
                Logger.error("run: $e")
            } finally {
                canvas?.let {
                    try {
                        surfaceHolder.unlockCanvasAndPost(it)
                    } catch (e: Exception) {
                        Logger.error("run: $e")
                    }
                }
            }

            val elapsed = System.nanoTime() - startTime
            val sleepTime =
                frameDelay - TimeUnit.MILLISECONDS.convert(elapsed, TimeUnit.NANOSECONDS)

            if (sleepTime > 0) {
                try {
                    sleep(sleepTime)
                } catch (e: Exception) {
                    Logger.error("run: $e")
                }
            }
        }
    }
}
