@file:JvmName("ClickBindings")

package adapters

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Sets the click listener only while [enabled]; otherwise the view takes no clicks.
 */
@BindingAdapter("onClick", "clickEnabled")
fun setClickListener(view: View, listener: View.OnClickListener?, enabled: Boolean) {
    view.setOnClickListener(if (enabled) listener else null)
    view.isClickable = enabled
}
