/*
 * Pairs an offset function, which gets the content size, with the offset animation spec.
 */
package app.animation2

import androidx.compose.animation.core.FiniteAnimationSpec as AnimationSpec
import androidx.compose.ui.unit.IntOffset as Offset
import androidx.compose.ui.unit.IntSize as Size2

data class Slide(val slideOffset: (Size2) -> Offset,
                 val animationSpec: AnimationSpec<Offset>)
