/*
 * Registers a rebind callback that runs onBound once, at the binding's next completed bind, and
 * then removes itself so later rebinds skip it.
 */
package app.ui.extensions

import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding

internal fun <T : ViewDataBinding> T.whenBound(onBound: (T) -> Unit) {
        addOnRebindCallback(object : OnRebindCallback<T>() {
                override fun onBound(binding: T) {
                        onBound(binding)
                        binding.removeOnRebindCallback(this)
                }
        })
}
