package shapes

import com.google.android.material.shape.CornerTreatment

/** A square corner: the path stays at the corner point. */
class CornerTreatmentNone : CornerTreatment()
