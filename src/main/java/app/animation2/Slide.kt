package app.animation2

import app.animation.core.AnimationSpec
import app.geometry.Offset
import app.geometry.Size2

/**
 * slideOffset maps a size to an offset; animationSpec animates that offset.
 */
data class Slide(val slideOffset: (Size2) -> Offset,
                 val animationSpec: AnimationSpec<Offset>)
