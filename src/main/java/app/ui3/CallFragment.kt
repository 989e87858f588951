/*
 * Wires the SDK's dependencies into a fragment manager. The extension function builds a
 * SessionNavigator for the given container and installs a MainFragmentFactory that passes those
 * dependencies to the fragments it creates. It then returns the navigator, or null when
 * CallSdk.initialize has not run yet.
 */
package app.ui3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import call.navigation.MainFragmentFactory
import call.navigation.SessionNavigation
import call.navigation.SessionNavigator

/**
 * Sets up the Call fragments on [fragmentManager], returning a [SessionNavigation] instance
 * that manages what is being shown in the container with [containerId].
 * Returns null if the SDK has not been initialized.
 */
fun Fragment.attach(
    fragmentManager: FragmentManager,
    containerId: Int,
): SessionNavigation? {
    return CallSdk.withDependencies { dependencies ->
        val errorHandler = dependencies.provideErrorHandler()
        val logger = dependencies.provideLogger()
        val dialogData = dependencies.provideDialogData()
        val requestManager = dependencies.provideRequestManager()
        val callStateProvider = dependencies.provideCallStateProvider()
        // Not invoked here: the Context-taking factory itself is handed to MainFragmentFactory, so
        // a background manager is built only when that factory calls it with a Context.
        val backgroundManager = dependencies.provideBackgroundManager
        val callTimer = dependencies.provideCallTimer()
        val progressViewData = dependencies.provideProgressViewData()

        val sessionNavigator = SessionNavigator(
            logger,
            fragmentManager,
            callStateProvider,
            containerId,
        )

        // Reads the manager's current factory before it is replaced below, so MainFragmentFactory
        // can fall back to it; reversing that order would make the new factory its own fallback.
        val fragmentTransaction = fragmentManager.fragmentFactory
        val callNotificationStop = dependencies.provideCallNotificationStop()

        val mainFragmentFactory = MainFragmentFactory(
            fallbackFactory = fragmentTransaction,
            logger = logger,
            requestManager = requestManager,
            navigator = sessionNavigator,
            errorHandler = errorHandler,
            dialogs = dialogData,
            callStateProvider = callStateProvider,
            backgroundManagerFactory = backgroundManager,
            callTimer = callTimer,
            progressViewData = progressViewData,
            callNotificationStop = callNotificationStop,
        )

        fragmentManager.fragmentFactory = mainFragmentFactory

        sessionNavigator
    }
}
