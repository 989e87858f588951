/*
 * Sizes a view to the top system-bar inset. The inset is kept in overrideValue: the listener set
 * up in init writes it, and onSizeChanged reads it to correct a zero height after layout.
 */
package de.braletix.app.style.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.extensions.overrideValue
import base.BaseActivity

/**
 * View displaying the actual app statusbar.
 */
class StatusBarView : View {

    /**
     * View constructor for Java
     */
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    /**
     * View constructor for Java
     */
    constructor(context: Context, attributes: AttributeSet? = null, styleAttribute: Int = 0) : super(
        context,
        attributes,
        styleAttribute)

    private fun updateHeight(height: Int) {
        // The params are assigned back because setting layoutParams asks for a new layout; this
        // needs the view to already have params.
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    private fun applyTopInset(view: View, insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            overrideValue = insets.getInsets(WindowInsets.Type.systemBars()).top
        } else {
            @Suppress("DEPRECATION")
            overrideValue = insets.systemWindowInsetTop
        }
        // The insets are handed back to the decor view's own handler, so its default inset
        // handling still runs.
        return view.onApplyWindowInsets(insets)
    }

    init {
        // The listener is only added while no inset is stored, and only when the context is a
        // BaseActivity.
        if (overrideValue == 0) {
            (context as? BaseActivity)?.window?.decorView?.apply {
                setOnApplyWindowInsetsListener {
                    v, insets ->
                    applyTopInset(v, insets)
                }
            }
        }
    }

    private fun refreshHeight(statusBar: StatusBarView) {
        statusBar.updateHeight(overrideValue)
    }

    /**
     * See [View.onSizeChanged]
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero height with a stored inset is changed in a posted call, outside the current
        // layout pass.
        if (h == 0 && overrideValue != 0) {
            postDelayed({ refreshHeight(this) }, 0)
        }
    }
}
