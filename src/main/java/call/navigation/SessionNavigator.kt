/*
 * Moves the main container through the session flow: the incoming-call screen, the connecting
 * screen, then the active session, and closes the host when the session ends. startOrRestore picks
 * the first screen from the parsed session state. Every navigation builds its fragment through the
 * installed MainFragmentFactory and replaces the container's content. If that factory is missing,
 * it logs a warning instead. All navigations except navigateToSession first record a CallState on
 * the shared holder.
 */
package call.navigation

import androidx.fragment.app.FragmentManager
import app.call2.CallState
import app.call2.CallStateHolder
import app.call2.SessionEvent
import app.solnono.CallBundles
import app.session.flow.ActiveSessionFragment
import connect.ConnectToCallFragment
import de.braletix.call.sdk.remote.SessionState
import expert.remote.ExpertSession
import expert.remote.SessionResponse
import incoming.call.ui.IncomingCallFragment
import logging.Logger
import ui.extensions.getCallHost
import ui.extensions.logWarn

class SessionNavigator(
    private val logger: Logger,
    private val fragmentManager: FragmentManager,
    private val callStateProvider: CallStateHolder,
    private val containerId: Int
) : SessionNavigation {

    /**
     * Returns true when a screen was chosen. For example, initialAccept with OPENED goes straight
     * to navigateToCall, while OPENED without it shows the incoming screen. ACCEPTED or ACTIVE go
     * to navigateToCall whatever initialAccept is. Any other state logs a warning and returns
     * false without touching the container.
     */
    override fun startOrRestore(start: CallStart): Boolean {
        val state = SessionState.parse(start.session.state)
        if (start.initialAccept && state == SessionState.OPENED) {
            navigateToCall(start.session)
        } else if (state == SessionState.OPENED) {
            showOngoingCall(start.session)
        } else if (state == SessionState.ACCEPTED || state == SessionState.ACTIVE) {
            navigateToCall(start.session)
        } else {
            logger.logWarn(message = "Can not start or restore session. Session state is '${start.session.state}'")
            return false
        }
        return true
    }

    /**
     * Leaves CallState unchanged and uses the exit animation whichever fragment is showing.
     */
    override fun navigateToSession(sessionResponse: SessionResponse) {
        (fragmentManager.fragmentFactory as? MainFragmentFactory)?.also { fragmentFactory ->

            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment = fragmentFactory.createCallFragment().also {
                it.arguments = CallBundles.sessionResponseBundle(sessionResponse)
            }
            TransitionHelper.applyExitAnimation(fragmentTransaction)
            fragmentTransaction.replace(containerId, fragment)
            fragmentTransaction.commit()
        } ?: logger.logWarn(
            message = "FragmentFactory is not set up. Can not navigate to ${ActiveSessionFragment::class.simpleName}."
        )
    }

    override fun navigateToCall(session: ExpertSession) {
        (fragmentManager.fragmentFactory as? MainFragmentFactory)
            ?.also { fragmentFactory ->
                callStateProvider.setState(CallState.ActiveCallState.Connecting(session.id))

                val fragmentTransaction = fragmentManager.beginTransaction()
                // Needs at least one fragment in the manager: last() throws NoSuchElementException
                // on an empty list.
                val lastFragment = fragmentManager.fragments.last()
                val fragment = fragmentFactory.createEndedFragment().also {
                    it.arguments = CallBundles.expertSessionBundle(session)
                }
                // Only a move from IncomingCallFragment gets a shared-element transition. From any
                // other fragment, the replace runs without animation.
                TransitionHelper.applyTransition(fragmentTransaction, lastFragment, fragment)
                fragmentTransaction.replace(containerId, fragment)
                fragmentTransaction.commit()
            } ?: logger.logWarn(
            message = "FragmentFactory is not set up. Can not navigate to ${ConnectToCallFragment::class.simpleName}."
        )
    }

    /**
     * Calls getCallHost() on the first fragment in the manager and closes it before recording
     * Inactive with the ending event. first() throws NoSuchElementException when no fragment is
     * present.
     */
    override fun endSession(end: SessionEvent) {
        fragmentManager.fragments.first().getCallHost().close()
        callStateProvider.setState(CallState.Inactive(end))
    }

    /**
     * Records the Incoming state and replaces the container with no animation. The session travels
     * in an expert-session bundle, not a session-response bundle.
     */
    fun showOngoingCall(session: ExpertSession) {
        (fragmentManager.fragmentFactory as? MainFragmentFactory)
            ?.also { fragmentFactory ->
                callStateProvider.setState(CallState.ActiveCallState.Incoming(session.id))

                val fragmentTransaction = fragmentManager.beginTransaction()
                val fragment = fragmentFactory.createSessionStartFragment().also {
                    it.arguments = CallBundles.expertSessionBundle(session)
                }
                fragmentTransaction.replace(containerId, fragment)
                fragmentTransaction.commit()
            } ?: logger.logWarn(
            message = "FragmentFactory is not set up. Can not navigate to ${IncomingCallFragment::class.simpleName}."
        )
    }
}
