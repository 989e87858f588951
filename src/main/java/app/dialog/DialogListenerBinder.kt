package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/** Hands the listener to dialogs of the given type once their view exists and takes it away again later. */
class DialogListenerBinder<L, D>(
    private val dialogType: KClass<D>,
    private val listener: L,
) : FragmentManager.FragmentLifecycleCallbacks() where D : ResultCallback<L> {

    /**
     * Runs for every fragment whose view is created under the manager, but only dialogs of the
     * given type receive the listener.
     */
    override fun onFragmentViewCreated(
        manager: FragmentManager,
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?
    ) {
        // isInstance also matches subclasses of the dialog type, so they get the listener as well.
        if (dialogType.isInstance(fragment)) {
            (fragment as D).accept(listener)
        }
    }

    /**
     * Passes null so matching dialogs stop holding the listener.
     */
    override fun onFragmentViewDestroyed(manager: FragmentManager, fragment: Fragment) {
        super.onFragmentViewDestroyed(manager, fragment)
        if (dialogType.isInstance(fragment)) {
            (fragment as D).accept(null)
        }
    }
}
