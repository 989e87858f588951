/*
 * Chooses animations for call navigation transactions: fixed enter and exit animation pairs, and a
 * shared-element transition from the incoming-call screen to the connecting screen. That
 * transition is matched by transition names read from string resources.
 */
package call.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import connect.ConnectToCallFragment
import incoming.call.ui.IncomingCallFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.TransitionSet
import ui.ids.R
import ui.ids.ViewIds

internal object TransitionHelper {

    /**
     * Only the incoming-to-connecting pair gets a transition. Any other pair, including a null
     * from, leaves the transaction unchanged.
     */
    fun applyTransition(transaction: FragmentTransaction, from: Fragment?, to: Fragment) {
        when {
            from is IncomingCallFragment && to is ConnectToCallFragment -> {
                animateSetupHint(transaction, from, to)
            }
        }
    }

    fun applyEnterAnimation(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.call_enter_in,
            R.anim.call_enter_out
        )
    }

    fun applyExitAnimation(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.call_exit_in,
            R.anim.call_exit_out
        )
    }

    private fun animateSetupHint(transaction: FragmentTransaction, from: IncomingCallFragment, to: ConnectToCallFragment) {
        // Without a context the transition names can't be resolved, so no shared elements or
        // transitions are set at all.
        val context = from.context ?: return
        val title = context.getString(R.string.transition_call_set_up_image)
        val subtitle = context.getString(R.string.transition_call_set_up_message)
        // Each view is registered only if it is found in the outgoing layout, under the resource
        // string as its name in the entering fragment. The connecting screen must use the same
        // transition names for the views to match.
        from.view?.let { view ->
            view.findViewById<View?>(ViewIds.setup_image)
                ?.also { viewTitle ->
                    transaction.addSharedElement(viewTitle, title)
                }
            view.findViewById<View?>(ViewIds.setup_message)
                ?.also { viewSubtitle ->
                    transaction.addSharedElement(viewSubtitle, subtitle)
                }
        }

        // The image target gets bounds and image-matrix changes over 500 ms. The message target
        // gets only a bounds change with no duration set. Both use one interpolator.
        val positionAnimation = TransitionSet().apply {
            addTransition(
                createTextTransition(title).setDuration(
                    500L
                )
            )
            addTransition(createFadeTransition(subtitle))
            // 0: the transitions of the set run together
            setOrdering(0)
            setInterpolator(FastOutSlowInInterpolator())
        }
        to.sharedElementEnterTransition = positionAnimation
        // The return transition is a clone, so enter and return use separate TransitionSet
        // objects.
        to.sharedElementReturnTransition = positionAnimation.clone()
    }

    /**
     * addTarget with a String targets views by transition name, so the set applies only to the
     * view carrying the resource title.
     */
    private fun createTextTransition(targetId: String): TransitionSet {
        return TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(ChangeImageTransform())
            addTarget(targetId)
        }
    }

    private fun createFadeTransition(targetId: String): TransitionSet {
        return TransitionSet().apply {
            addTransition(ChangeBounds())
            addTarget(targetId)
        }
    }

}
