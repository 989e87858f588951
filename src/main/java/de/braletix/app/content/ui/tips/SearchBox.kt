/*
 * Hosts the tip card layout, inflated and attached as this view's child.
 */
package de.braletix.app.content.ui.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding3.TipCardBinding

class SearchBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attach is true, so the card's views sit inside this layout.
     */
    val binding: TipCardBinding = TipCardBinding.inflate(LayoutInflater.from(context), this, true)
}
