/*
 * Shows an offline banner that expands to a height of DimenUtil.dp(24) or collapses to 0, animated
 * over the platform's short animation time.
 */
package de.braletix.app.style.ui.connectivity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep
import extensions.animateCollapse
import extensions.animateExpand
import di.LayoutIds
import app.extensions.DimenUtil

class OfflineBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Read from resources on each access rather than cached.
     */
    private val duration
        get() = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    init {
        inflate(context, LayoutIds.offlineBanner, this)
    }

    fun animate(animation: VisibilityAnimation) {
        when (animation) {
            VisibilityAnimation.EXPAND -> {
                animateExpand(duration.toInt(), DimenUtil.dp(24))
            }
            VisibilityAnimation.COLLAPSE -> {
                animateCollapse(duration.toInt(), 0)
            }
        }
    }

    /**
     * Kept so that code shrinking does not remove or rename the constants.
     */
    @Keep
    enum class VisibilityAnimation {
        EXPAND,
        COLLAPSE
    }
}
