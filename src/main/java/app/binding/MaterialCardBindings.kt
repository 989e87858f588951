/*
 * Replace a MaterialCardView's shape with a new one whose corners are all rounded by the given
 * radius, with null meaning 0. The bottom corners are then overridden.
 */
@file:JvmName("MaterialCardBindings")

package app.binding

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import shapes.CornerTreatmentCut
import shapes.CornerTreatmentNone

fun MaterialCardView.setCornerRadius(radius: Float?) {
    val shape = CornerTreatmentNone()
    // The bottom-right corner keeps the radius as its size but takes the CornerTreatmentNone
    // treatment. The bottom-left corner becomes a zero-size cut, so it is square.
    shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, radius ?: 0f)
        .setBottomRightCorner(shape)
        .setBottomLeftCorner(CornerFamily.CUT, 0f)
        .build()
}


fun MaterialCardView.setCornerTreatment(cornerRadius: Float?, smallCut: Float?, bigCut: Float?) {
    val shape = CornerTreatmentCut(smallCut ?: 0f, bigCut = bigCut ?: 0f)
    // Here only the bottom-right treatment changes, to a CornerTreatmentCut built from the two cut
    // sizes, each of which defaults to 0.
    shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, cornerRadius ?: 0f)
        .setBottomRightCorner(shape)
        .build()
}
