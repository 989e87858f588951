/*
 * A ConstraintLayout that inflates an image-and-text binding into itself and passes a title and an
 * icon through to the binding's text and image views.
 */
package de.braletix.app.style.ui.inquiry

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.setUiText
import app.bindings.ImageTextBinding
import app.text.TextWrapper

class FirstInquiryTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this view as parent attaches the inflated views to this layout.
     */
    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    fun setCardTitle(title: TextWrapper?) {
        binding.textView.setUiText(title)
    }

    fun setIcon(drawable: Drawable?) {
        binding.imageView.setImageDrawable(drawable)
    }
}
