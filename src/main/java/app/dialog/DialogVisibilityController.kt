/*
 * Shows or dismisses one dialog type under a fixed fragment tag in response to visibility events.
 * It is itself a function of the event, so it can be passed wherever such a callback is expected.
 * Showing reuses the fragment already under the tag or creates one through the manager's fragment
 * factory.
 */
package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass
import timber.log.Timber

class DialogVisibilityController<D : DialogFragment>(
    private val dialogType: KClass<D>,
    private val fragmentManager: FragmentManager,
    private val tag: String,
) : (ShowableFragment<D>?) -> Unit {

    private fun dismissDialog() {
        fragmentManager.findFragmentByTag(tag)?.let { fragment ->
            (fragment as DialogFragment).dismiss()
        }
    }

    private fun showDialog() {
        var dialog: DialogFragment? = fragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (dialog == null) {
            // Creating through the fragment factory lets a custom factory build the dialog. A type
            // that is not a DialogFragment is only logged.
            dialog =
                fragmentManager.fragmentFactory.instantiate(
                    dialogType.java.classLoader,
                    dialogType.java.name
                ) as? DialogFragment
            if (dialog == null) {
                Timber.e(
                    "Provided dialog '${dialogType.java.name}' is not a '${DialogFragment::class.simpleName}'"
                )
            }
        }

        dialog?.let {
            // Nothing happens while the dialog is already showing. An added fragment that is not
            // showing is logged instead of being shown twice.
            if (it.dialog?.isShowing != true) {
                if (!it.isAdded) {
                    it.show(fragmentManager, tag)
                } else {
                    Timber.e("Dialog [$tag] already added")
                }
            }
        }
    }

    fun handleVisibilityEvent(event: ShowableFragment<D>?) {
        when {
            event == null -> Timber.w("Event is null")
            event.show -> showDialog()
            !event.show -> dismissDialog()
        }
    }

    override fun invoke(event: ShowableFragment<D>?) = handleVisibilityEvent(event)
}
