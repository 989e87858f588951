package r50

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Offset
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * This is a five-pointed star. The points alternate between radius size/1.8 and that radius
 * divided by 2.5, 36° apart, around centre (size/2, size·11/20). For size 100 that gives 55.6,
 * 22.2 and (50, 55).
 */
val starPathFactory = { size: Float ->
    val path = Path()

    val zeroPointSevenChr = size / 1.8f
    val twoPointChrHalf = zeroPointSevenChr / 2.5
    var angle = 1.5 * PI // Start from the top point (270 degrees)
    val angleStep = PI / 5 // 36 degrees
    val xHalf: Float = size / 2
    val xEleven = size / 20 * 11
    // Start from the first point
    path.moveTo(
        x = xHalf,
        y = xEleven - zeroPointSevenChr
    )

    repeat(5) {
        // Outer point of the spike
        val xOut = zeroPointSevenChr * cos(angle) + xHalf
        val yOut = zeroPointSevenChr * sin(angle) + xEleven
        path.lineTo(xOut.toFloat(), yOut.toFloat())

        // Inner point of the spike
        angle += angleStep
        val xIn = twoPointChrHalf * cos(angle) + xHalf
        val yIn = twoPointChrHalf * sin(angle) + xEleven
        path.lineTo(xIn.toFloat(), yIn.toFloat())

        // Next point of the spike
        angle += angleStep
    }

    path.close()
    path
}

/**
 * Only the height is used, so the star ignores width.
 */
val starShape = GenericShape { size, _ ->
    addPath(
        path = starPathFactory(size.height),
        offset = Offset.Zero
    )
}
