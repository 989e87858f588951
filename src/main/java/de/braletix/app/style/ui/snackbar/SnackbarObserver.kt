package de.braletix.app.style.ui.snackbar

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import snackbar.SnackbarListener
import app.text.TextResolver

/**
 * Create a snackbar based on the [SnackbarState] wrapper.
 */
class SnackbarObserver<T : Any>(private val view : View, private val listener : SnackbarListener<T>?, private val resolveText : TextResolver) : Observer<SnackbarState<T>>, DefaultLifecycleObserver {
    /**
     * This holds only the most recently shown snackbar, so dismiss() reaches just that one.
     */
    private var snackbar : Snackbar? = null

    /**
     * Create the snackbar and add listeners to it.
     */
    private fun makeSnackbar(data : SnackbarState.Show<T>) : Snackbar {
        // The duration is the Length value, used as a Snackbar length constant.
        val snackbar = Snackbar.make(view, resolveText(data.title), data.length.duration)

        // Set listener and action text.
        data.actionTitle?.let { text ->
            snackbar.setAction(resolveText(text)) { view ->
                listener?.onActionClick(data.data)
            }
        }

        // Add dismiss listener.
        snackbar.addCallback(DismissCallback(data.data, listener))

        return snackbar
    }

    /**
     * Dimiss a possible existing snackbar.
     */
    fun dismiss() {
        // When no snackbar is held, this does nothing.
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * The [SnackbarState] gets updated. Set according snackbar state.
     */
    override fun onChanged(value: SnackbarState<T>) {
        when(value) {
            is SnackbarState.Show<T> -> {
                // The previous reference is overwritten without being dismissed.
                snackbar = makeSnackbar(value)
                snackbar?.show()
            }
        }
    }

    /**
     * Called upon destruction of the lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering here stops further lifecycle callbacks to this observer once the owner is
        // destroyed.
        owner.lifecycle.removeObserver(this)
        dismiss()
    }

    /**
     * Default dismiss callback, that notifies the listener on every
     * dismiss. The [data] is the value, the [listener] the callback.
     */
    private inner class DismissCallback(private val data : T, private val listener: SnackbarListener<T>?) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        /**
         * The callback removes itself so it runs once per snackbar. The listener hears every
         * dismissal, including action clicks, swipes and timeouts.
         */
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            transientBottomBar.removeCallback(this)
            listener?.onDismiss(data)
        }
    }
}
