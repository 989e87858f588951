/*
 * Builds the two active-call fragments with their dependencies passed through constructors, so a
 * fragment manager using this factory can recreate them by class name. Any other class name goes
 * to the dialog fragment factory.
 */
package call.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.background.CallUpdateScheduler
import app.call.conversation.CallConversationFragment
import app.call.ui.VideoCallFragment
import app.permission2.PermissionRequester
import progress.CallSdkProgressViewDisplayData
import app.session.flow.VideoTileBinder
import calldialog.CallDialogFragmentFactory
import dialog.DialogHolder
import logging.Logger

class ActiveCallFragmentFactory(
    private val logger: Logger,
    private val dialogs: DialogHolder,
    private val cameraPermissionRequest: PermissionRequester,
    private val dialogFragmentFactory: CallDialogFragmentFactory,
    private val backgroundManagerFactory: (Context) -> CallUpdateScheduler,
    private val progressViewData: CallSdkProgressViewDisplayData
) : FragmentFactory() {

    /**
     * Matches the fully qualified class name the fragment manager asks for. Unknown names are
     * handed to the dialog factory, not to the default reflection-based FragmentFactory.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            CallConversationFragment::class.java.name -> createSessionFragment()
            VideoCallFragment::class.java.name -> createCallFragment()
            else -> dialogFragmentFactory.instantiate(classLoader, className)
        }
    }

    /**
     * Each call builds a new VideoTileBinder, so no two fragments share one. The other
     * dependencies are the same instances this factory holds.
     */
    fun createSessionFragment(): Fragment = CallConversationFragment(
        cameraPermissionRequest,
        logger,
        VideoTileBinder(logger),
        dialogs,
        backgroundManagerFactory,
        progressViewData
    )

    fun createCallFragment(): Fragment = VideoCallFragment(
        logger,
        dialogs,
        cameraPermissionRequest,
        VideoTileBinder(logger),
        backgroundManagerFactory,
        progressViewData
    )
}
