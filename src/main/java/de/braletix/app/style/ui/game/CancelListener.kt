/*
 * Serves as a coroutine cancellation handler: on cancellation it detaches the given listener from
 * the layout.
 */
package de.braletix.app.style.ui.game

internal class CancelListener(
    private val layout: MultiListenerMotionLayout,
    private val listener: TransitionCompletionListener
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = onCancelled(cause)

    fun onCancelled(t: Throwable?) {
        layout.removeTransitionListener(listener)
    }
}
