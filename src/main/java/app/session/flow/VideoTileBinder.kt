/*
 * Gives the session screen callbacks that attach and release video tiles on a VideoView and resize
 * the view to the display width. Each method returns a lambda that can be handed to a flow
 * collector, so the view and session manager are captured once and then the tile id or size is
 * supplied per emission.
 */
package app.session.flow

import android.content.res.Resources
import app.solnono.Dimension
import de.braletix.call.sdk.ui.view.VideoView
import logging.Logger
import session.SessionManager
import ui.extensions.logInfo

class VideoTileBinder(private val logger: Logger) {

    /**
     * The returned lambda logs the tile id and attaches that tile each time it is called.
     */
    internal fun bindVideo(view: VideoView, sessionManager: SessionManager): (id: Int) -> Unit = { id ->
        logger.logInfo(message = "Binding video [tileId=$id]")
        view.attachSession(sessionId = id, sessionManager = sessionManager)
    }

    /**
     * The returned lambda logs the tile id and releases that tile from the view.
     */
    internal fun unbindVideo(view: VideoView, sessionManager: SessionManager): (id: Int) -> Unit = { id ->
        logger.logInfo(message = "Unbinding video [tileId=$id]")
        view.releaseSession(sessionId = id, sessionManager = sessionManager)
    }

    /**
     * Uses the full display width from system resources, not the window width. Integer arithmetic
     * is used, so a zero video width throws ArithmeticException.
     */
    internal fun resizeListener(view: VideoView): (Dimension) -> Unit = { videoDimension ->
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val displayHeight = videoDimension.height * displayWidth / videoDimension.width

        logger.logInfo(message = "Resizing video to fit into screen")

        if (view.measuredHeight != displayHeight) {
            // Example: a 1280x720 video on a 1080-pixel-wide display gives 720*1080/1280 = 607
            // after integer division, so the view is set to 1080x607 unless it already measures
            // 607 high; only the height is compared.
            view.setDimension(Dimension(displayWidth, displayHeight))
        }
    }
}
