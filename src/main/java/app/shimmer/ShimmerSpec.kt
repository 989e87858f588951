/*
 * Shimmer progress as observable state, plus gradient start and end offsets.
 */
package app.shimmer

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

class ShimmerSpec(
    val progress: State<Float>,
    val startOffset: Offset,
    val endOffset: Offset,
)
