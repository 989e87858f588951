/*
 * Swaps a host fragment's child fragments between the video-call screen and the conversation
 * screen of an active call, recording the matching CallState before each swap. create builds the
 * navigator and installs an ActiveCallFragmentFactory on the host's child fragment manager. Both
 * navigate methods need that factory to be installed; without it they only log a warning and
 * change nothing. Each navigation replaces the container's content with a new fragment whose
 * arguments carry the session response. The animation is chosen from the fragment being left.
 */
package call.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.background.CallUpdateScheduler
import app.call.conversation.CallConversationFragment
import app.call.ui.VideoCallFragment
import app.call2.CallState
import app.call2.CallStateHolder
import app.solnono.CallBundles
import app.permission2.PermissionRequester
import progress.CallSdkProgressViewDisplayData
import calldialog.CallDialogFragmentFactory
import calldialog.CallDialogListener
import dialog.DialogHolder
import expert.remote.SessionResponse
import logging.Logger
import ui.extensions.logWarn
import ui.ids.ViewIds

/**
 * containerId is the view the call fragments are placed in; create passes ViewIds.call_container.
 */
class CallNavigator(
    private val logger: Logger,
    private val fragmentManager: FragmentManager,
    private val callStateProvider: CallStateHolder,
    private val containerId: Int
) {

    /**
     * The state is set before the transaction is committed. commit() only schedules the
     * transaction, so CallStateHolder reports ContentShare before the new fragment is attached.
     */
    @Suppress("DEPRECATION")
    fun navigateToCall(sessionResponse: SessionResponse) {
        (fragmentManager.fragmentFactory as? ActiveCallFragmentFactory)
            ?.also { fragmentFactory ->

            callStateProvider.setState(CallState.ActiveCallState.ContentShare(sessionResponse.id))

            val fragmentTransaction = fragmentManager.beginTransaction()

            // lastOrNull() allows an empty container. The exit animation only plays when
            // leaving the conversation.
            val lastFragment = fragmentManager.fragments.lastOrNull()
            if (lastFragment is CallConversationFragment) {
                TransitionHelper.applyExitAnimation(fragmentTransaction)
            }

            // The fragment is built directly from the factory, not by class name. Its arguments
            // are set on the instance so they survive recreation, when the manager rebuilds it
            // through instantiate without a session response.
            val fragment = fragmentFactory.createCallFragment().also {
                it.arguments = CallBundles.sessionResponseBundle(sessionResponse)
            }
            // replace removes every fragment currently added to containerId, so after the commit
            // only the new screen is in the container.
            fragmentTransaction.replace(containerId, fragment)
            fragmentTransaction.commit()
        } ?: logger.logWarn(
                message = "FragmentFactory is not set up. Can not navigate to ${VideoCallFragment::class.simpleName}."
            )
    }

    /**
     * Mirrors navigateToCall with the Conversation state. The enter animation plays only when
     * coming from VideoCallFragment, so the two directions animate as a pair.
     */
    @Suppress("DEPRECATION")
    fun navigateToSession(sessionResponse: SessionResponse) {
        (fragmentManager.fragmentFactory as? ActiveCallFragmentFactory)
            ?.also { fragmentFactory ->

            callStateProvider.setState(CallState.ActiveCallState.Conversation(sessionResponse.id))

            val fragmentTransaction = fragmentManager.beginTransaction()

            // lastOrNull() allows an empty container.
            val lastFragment = fragmentManager.fragments.lastOrNull()
            if (lastFragment is VideoCallFragment) {
                TransitionHelper.applyEnterAnimation(fragmentTransaction)
            }

            val fragment = fragmentFactory.createSessionFragment().also {
                it.arguments = CallBundles.sessionResponseBundle(sessionResponse)
            }
            fragmentTransaction.replace(containerId, fragment)
            fragmentTransaction.commit()
        } ?: logger.logWarn(
            message = "FragmentFactory is not set up. Can not navigate to ${CallConversationFragment::class.simpleName}."
        )
    }

    companion object {
        /**
         * The factory is installed inside also, after the navigator is built, so the returned
         * navigator already finds ActiveCallFragmentFactory on the child manager.
         */
        fun create(
            fragment: Fragment,
            logger: Logger,
            dialogs: DialogHolder,
            callStateProvider: CallStateHolder,
            cameraPermissionRequest: PermissionRequester,
            backgroundManagerFactory: (Context) -> CallUpdateScheduler,
            listener: CallDialogListener,
            progressViewData: CallSdkProgressViewDisplayData
        ) = CallNavigator(
            logger,
            fragment.childFragmentManager,
            callStateProvider,
            ViewIds.call_container
        ).also { callNavigator ->
            val fragmentFactory = ActiveCallFragmentFactory(
                logger,
                dialogs,
                cameraPermissionRequest,
                CallDialogFragmentFactory(
                    listener,
                    logger
                ),
                backgroundManagerFactory,
                progressViewData
            )
            // Replaces any factory the child manager had. Unknown class names then reach
            // CallDialogFragmentFactory, not the previous factory.
            fragment.childFragmentManager.fragmentFactory = fragmentFactory
        }
    }
}
