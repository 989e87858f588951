package de.braletix.app.style.ui.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.ButtonBinding
import di.ColorIds
import app.listeners.start.OnStartClickListener

class GameTutorial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {
    /**
     * Attached to this view, so the inflated views become direct children of this
     * ConstraintLayout.
     */
    private val binding: ButtonBinding = ButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 0 means no icon has been set yet. The default value never reaches the binding.
     */
    @get:DrawableRes
    var iconId = 0
        /**
         * Set the icon shown in this Tutorial View.
         *
         * @param value An Integer representing a Resource holding the desired icon.
         */
        set(value) {
        field = value
        binding.icon.setImageResource(value)
    }

    /**
     * Callback for start button click events. A null value is stored but not passed on.
     */
    var startClickListener: OnStartClickListener? = null
        set(value) {
            field = value
            if (value != null) {
                binding.setStartClickListener(value)
            }
        }

    /**
     * Set the text shown inside the start button.
     *
     * @param text Text to be used inside the start button.
     */
    fun setStartButton(text: String) {
        binding.button.text = text
    }

    /**
     * Set the title shown in this Tutorial View.
     *
     * @param text The title text
     */
    fun setTitle(text: String) {
        binding.label.text = text
    }

    init {
        // Runs after the superclass constructor, so it replaces any background given in layout
        // XML.
        setBackgroundResource(ColorIds.gameTutorialBackground)
    }
}
