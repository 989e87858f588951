package shapes

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

/** A straight cut across the corner, [bigCut] along the edge before it and [smallCut] along the one after. */
class CornerTreatmentCut(private val smallCut: Float, private val bigCut: Float) : CornerTreatment() {

    @Deprecated("Deprecated in the library")
    override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, radius: Float) {
        shapePath.reset(0f, bigCut * interpolation, 180f, 180f - angle)
        shapePath.lineTo(smallCut * interpolation, 0f)
    }
}
