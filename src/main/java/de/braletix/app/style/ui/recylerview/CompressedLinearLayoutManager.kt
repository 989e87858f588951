/*
 * Sizes each child of a linear list to a fraction of the screen along the scroll axis. The init
 * block computes the screen size minus both paddings once and caches it. Every layout-params
 * factory passes its result through applyScale, which overwrites the height for vertical lists or
 * the width for horizontal ones.
 */
package de.braletix.app.style.ui.recylerview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import di.DimenIds
import app.ui.extensions.ResourceHelper

/**
 * scaleFactor defaults to 0.90, and the paddings default to dimension resources. Each padding is
 * subtracted twice, once per side.
 */
class CompressedLinearLayoutManager constructor(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false, private val scaleFactor: Float = 0.90f, private val horizontalPadding: Int = context.resources.getDimensionPixelSize(DimenIds.horizontal_padding), private val verticalPadding: Int = context.resources.getDimensionPixelSize(DimenIds.vertical_padding)) : ExtraSpaceLinearLayoutManager(context, orientation, reverseLayout) {
    companion object

    private var availableWidth: Int
    private var availableHeight: Int

    private fun computeAvailableSize(context: Context): Size {
        // Create available width, subtract the horizontal padding on both sides
        val availableWidth = ResourceHelper.getScreenWidth(context) - 2 * horizontalPadding

        // Create available height, subtract the vertical padding on both sides
        val availableHeight = ResourceHelper.getScreenHeight(context) - 2 * verticalPadding

        return Size(availableWidth, availableHeight)
    }

    private fun applyScale(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Set the width or height depending on orientation
        when (orientation) {
            // For example, a screen height of 2000 with a vertical padding of 40 gives 1920, and
            // 1920 * 0.9 = 1728 px. toInt truncates any fraction.
            VERTICAL -> params.height = (availableHeight * scaleFactor).toInt()
            HORIZONTAL -> params.width = (availableWidth * scaleFactor).toInt()
        }

        return params
    }

    /**
     * The constructor-parameter properties are already set here, so computeAvailableSize can read
     * the paddings. The size is cached and not recomputed later.
     */
    init {
        val size = computeAvailableSize(context)
        availableWidth = size.width
        availableHeight = size.height
    }

    /**
     * All three factories are overridden so the scale applies however RecyclerView obtains params.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyScale(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?) : RecyclerView.LayoutParams {
        return applyScale(super.generateLayoutParams(context, attrs))
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyScale(super.generateLayoutParams(lp))
    }
}
