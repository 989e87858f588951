/*
 * A card showing an inquiry type with an icon, a description title and an optional prompt; the
 * prompt starts hidden and only shows while setPromptText has been given non-null text.
 */
package de.braletix.app.style.ui.inquiry

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import bindings.ViewInquirySelectTypeBinding
import app.text.TextWrapper as TextSource
import app.binding.setUiText as setTextSource

class InquirySelectTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var binding = ViewInquirySelectTypeBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.prompt.isVisible = false
    }

    fun setDescriptionText(text: TextSource?) {
        binding.title.setTextSource(text)
    }

    fun setPromptText(text: TextSource?) {
        binding.prompt.setTextSource(text)
        // Passing null hides the prompt again, so callers can switch it on and off.
        binding.prompt.isVisible = text != null
    }

    fun setInquiryIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }
}
