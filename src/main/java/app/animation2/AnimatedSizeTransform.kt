/*
 * Adapts a caller-supplied lambda into a Compose SizeTransform, so each size change asks that
 * lambda for the animation spec from the original size to the target size.
 */
package app.animation2

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec as AnimationSpec
import androidx.compose.ui.unit.IntSize as Size2

private class AnimatedSizeTransform(override val clip: Boolean,
                                    private val sizeAnimationSpec: (Size2, Size2) -> AnimationSpec<Size2>) : SizeTransform {
    override fun createAnimationSpec(originalSize: Size2, targetSize: Size2): AnimationSpec<Size2> {
        // The lambda runs once per size change and gets both sizes, so its spec can depend on
        // them.
        return sizeAnimationSpec(originalSize, targetSize)
    }
}
