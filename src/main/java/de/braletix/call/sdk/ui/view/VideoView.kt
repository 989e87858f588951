/*
 * A frame that hosts a texture view and links it to a session's video through a session manager,
 * remembering the id of the last attached session. Attaching binds the texture, and detaching and
 * releasing pass session ids to the manager's setVolume. Visibility changes are copied onto the
 * texture.
 */
package de.braletix.call.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.VideoTextureBinding
import app.solnono.Dimension
import session.SessionManager

internal class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VideoTextureBinding.inflate(LayoutInflater.from(context), this)

    private var sessionId: Int? = null

    fun attachSession(sessionId: Int, sessionManager: SessionManager) {
        // With no stored id, detachSession has nothing to pass, so the manager is reached here
        // only when switching from another session.
        if (this.sessionId == null || sessionId != this.sessionId) {
            detachSession(sessionManager)
        }
        this.sessionId = sessionId

        sessionManager.bindVideoView(binding.textureView, sessionId)
    }

    fun setDimension(dimension: Dimension) {
        binding.textureView.layoutParams =
            LayoutParams(dimension.width, dimension.height)
    }

    fun releaseSession(sessionId: Int, sessionManager: SessionManager) {
        detachSession(sessionManager)
        this.sessionId = null
        // setVolume runs for the stored id through detachSession and then again for the given id,
        // which may be the same one.
        sessionManager.setVolume(sessionId)
    }

    fun detachSession(sessionManager: SessionManager) {
        sessionId?.let(sessionManager::setVolume)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        binding.textureView.visibility = visibility
    }
}
