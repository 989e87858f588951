/*
 * Builds the session-flow fragments with their dependencies when a fragment manager asks for them
 * by class name, and passes every other name to an optional fallback factory or to the default
 * one. Camera and audio permission requesters are built fresh for each active-session fragment.
 * They reuse two request codes taken once, when the companion object is initialized.
 * SessionNavigator calls the create methods directly to get new instances for its own
 * transactions.
 */
package call.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.background.CallUpdateScheduler
import app.call2.CallStateHolder
import app.permission2.AppPermission
import app.permission2.PermissionRequester
import progress.CallSdkProgressViewDisplayData
import app.session.flow.ActiveSessionFragment
import call.error.ErrorViewPresenter
import call.timer.CallTimer
import connect.ConnectToCallFragment
import dialog.DialogHolder
import expert.remote.RequestManager
import incoming.call.ui.IncomingCallFragment
import logging.Logger
import notification.call.CallAlertDismisser
import ui.extensions.logWarn

class MainFragmentFactory(
    fallbackFactory: FragmentFactory?,
    private val logger: Logger,
    private val requestManager: RequestManager,
    private val navigator: SessionNavigator,
    private val errorHandler: ErrorViewPresenter,
    private val dialogs: DialogHolder,
    private val callStateProvider: CallStateHolder,
    private val backgroundManagerFactory: (Context) -> CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val progressViewData: CallSdkProgressViewDisplayData,
    private val callNotificationStop: CallAlertDismisser
): FragmentFactory() {

    /**
     * A fallback of this same type is rejected with a warning and stored as null. Unknown class
     * names then go straight to super.instantiate, the same as when no fallback is given.
     */
    private val fallback = if (fallbackFactory is MainFragmentFactory) {
        logger.logWarn(
            message = "Fallback FragmentFactory for ${MainFragmentFactory::class.simpleName}" +
                    " can not be of type ${MainFragmentFactory::class.java.canonicalName}"
        )
        null
    } else fallbackFactory

    private companion object {
        @Deprecated(
            message = "Use public constructor of PermissionRequester instead of this",
            replaceWith = ReplaceWith(
                "PermissionRequester(logger, appPermissions, requestCode).requestCode",
                "app.permission2.PermissionRequester"
            )
        )
        /**
         * Both codes come from PermissionRequester.nextRequestCode() once per class
         * initialization. They are then shared by every requester any instance of this factory
         * builds.
         */
        val audioPermissionRequestCode: Int =
            PermissionRequester.nextRequestCode()
        @Deprecated(
            message = "Use public constructor of PermissionRequester instead of this",
            replaceWith = ReplaceWith(
                "PermissionRequester(logger, appPermissions, requestCode).requestCode",
                "app.permission2.PermissionRequester"
            )
        )
        val cameraPermissionRequestCode: Int =
            PermissionRequester.nextRequestCode()
    }

    /**
     * Three names are built here with injected dependencies. An unknown name tries the fallback
     * first; otherwise super.instantiate creates the class by reflection through its no-argument
     * constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            IncomingCallFragment::class.java.name -> createSessionStartFragment()
            ConnectToCallFragment::class.java.name -> createEndedFragment()
            ActiveSessionFragment::class.java.name -> createCallFragment()
            else -> fallback?.instantiate(classLoader, className) ?: super.instantiate(
                classLoader,
                className
            )
        }
    }

    /**
     * New camera and audio requesters are created on every call, so two ActiveSessionFragment
     * instances never share a requester object. They do share the request codes.
     */
    fun createCallFragment(): Fragment {
        val cameraPermissionRequest = createCameraPermissionRequest()
        val audioPermissionRequest = createAudioPermissionRequest()
        return ActiveSessionFragment(
            logger,
            dialogs,
            errorHandler,
            cameraPermissionRequest,
            audioPermissionRequest,
            callStateProvider,
            navigator,
            backgroundManagerFactory,
            progressViewData
        )
    }

    /**
     * One audio request asks for both RECORD_AUDIO and MODIFY_AUDIO_SETTINGS under the shared
     * audio request code.
     */
    private fun createAudioPermissionRequest() = PermissionRequester(
        logger,
        listOf(AppPermission.RECORD_AUDIO, AppPermission.MODIFY_AUDIO_SETTINGS),
        audioPermissionRequestCode
    )

    /**
     * The camera request covers only CAMERA, under the shared camera request code.
     */
    private fun createCameraPermissionRequest() = PermissionRequester(
        logger,
        listOf(AppPermission.CAMERA),
        cameraPermissionRequestCode
    )

    /**
     * Unlike createCallFragment, this fragment and the one below get the call timer and the alert
     * dismisser instead of permission requesters; only this one also gets the request manager.
     */
    fun createEndedFragment(): Fragment = ConnectToCallFragment(
        logger,
        navigator,
        errorHandler,
        requestManager,
        backgroundManagerFactory,
        callTimer,
        callNotificationStop
    )

    fun createSessionStartFragment(): Fragment = IncomingCallFragment(
        logger,
        navigator,
        errorHandler,
        backgroundManagerFactory,
        callTimer,
        callNotificationStop
    )
}
