/*
 * Binding adapters for plain Views covering visibility with or without a fade, size from dimension
 * resources, backgrounds from resources, and a two-way "focused" attribute. The focus pieces work
 * together: setFocused pushes the bound value, the onFocusChanged listener tells data binding that
 * focus changed, and data binding then reads the new value back through getFocused. Hidden views
 * always become GONE, never INVISIBLE.
 */
@file:JvmName("ViewBindingsKt")

package app.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.layout.ViewSize

@InverseBindingAdapter(attribute = "focused", event = "onFocusChanged")
@JvmName("isFocused")
fun View.getFocused(): Boolean {
    // hasFocus is also true when a descendant holds focus.
    return hasFocus()
}

@BindingAdapter("visibleAnimated")
fun View.setVisibleAnimated(visible: Boolean) {
    val transition = Fade()
    transition.setDuration(600L)
    transition.addTarget(id)
    (parent as ViewGroup).also { TransitionManager.beginDelayedTransition(it, transition) }
    visibility = when (visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

@BindingAdapter("visible")
infix fun View.setVisible(visible: Boolean) {
    visibility = when (visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

@BindingAdapter("viewSize")
fun View.setSize(size: ViewSize?) {
    // A null size leaves the layout params untouched.
    size ?: return
    // Reassigning layoutParams makes the view request a new layout with the new pixel sizes.
    layoutParams = layoutParams.apply {
        height = resources.getDimensionPixelSize(size.heightRes)
        width = resources.getDimensionPixelSize(size.widthRes)
    }
}

@BindingAdapter("focused")
fun View.setFocused(focused: Boolean) {
    // Acting only on a real difference avoids re-requesting or clearing focus, which would fire
    // the focus listener again.
    if (focused != hasFocus()) {
        when (focused) {
            true -> requestFocus()
            false -> clearFocus()
        }
    }
}

@BindingAdapter("onFocusChanged")
fun View.setOnFocusChangeListener(onFocusChangeListener: InverseBindingListener?) {
    // The focus value is ignored because data binding reads it back through getFocused; this
    // replaces any earlier focus listener.
    setOnFocusChangeListener { _, hasFocus ->
        onFocusChangeListener?.onChange()
    }
}

@BindingAdapter("backgroundRes")
fun View.setBackgroundRes(@DrawableRes drawableResId: Int) {
    background = (ResourcesCompat.getDrawable(resources, drawableResId, context.theme))
}

@BindingAdapter("backgroundColor")
fun View.setBackgroundColor(@ColorRes colorResId: Int) {
    background = ColorDrawable(ContextCompat.getColor(context, colorResId))
}
