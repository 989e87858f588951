/*
 * Registers a binder on the fragment manager, not on its child managers, so dialogs of the given
 * type get the listener while their view exists.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

fun <L, D> registerListener(
    dialogType: KClass<D>,
    fragmentManager: FragmentManager,
    listener: L
) where D : ResultCallback<L> {
    val dialogListenerBinder = DialogListenerBinder(dialogType, listener)
    fragmentManager.registerFragmentLifecycleCallbacks(dialogListenerBinder, false)
}
