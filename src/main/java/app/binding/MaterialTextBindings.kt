/*
 * Puts the checked or unchecked end drawable on a text view with intrinsic bounds, and clears its
 * start, top and bottom drawables.
 */
@file:JvmName("MaterialTextBindings")

package app.binding

import com.google.android.material.textview.MaterialTextView
import di.CatchViewDrawables

fun MaterialTextView.setEndDrawable(showDrawable: Boolean)
{
    setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        if (showDrawable)
            CatchViewDrawables.endDrawableChecked
        else
            CatchViewDrawables.endDrawableUnchecked,
        0
    )
}
