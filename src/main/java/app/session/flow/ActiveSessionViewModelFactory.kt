/*
 * Builds the active session view model for a fragment, with a fresh SessionManager, background
 * scheduler and PermissionDialogMapper on each create. The saved-state handle it passes on is what
 * the view model reads its SessionResponse from.
 */
package app.session.flow

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.background.CallUpdateScheduler
import dialog.DialogHolder
import progress.CallSdkProgressViewDisplayData
import logging.Logger
import session.SessionManagerFactory

/**
 * The fragment is both the saved-state owner and the source of the default arguments, so the
 * handle starts with the fragment's arguments.
 */
class ActiveSessionViewModelFactory(
    fragment: Fragment,
    private val logger: Logger,
    private val applicationContext: Context,
    private val dialogs: DialogHolder,
    private val createBackgroundManager: (Context) -> CallUpdateScheduler,
    private val progressViewData: CallSdkProgressViewDisplayData,
    private val createSessionManager: SessionManagerFactory
) : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    /**
     * key and modelClass are not consulted; every call builds an ActiveSessionViewModel and casts
     * it to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // A new session manager for each view model; that view model's onCleared stops its
        // session.
        val sessionManager = createSessionManager.createSessionManager(
                logger,
                applicationContext
            )

        return ActiveSessionViewModel(
            savedStateHandle = handle,
            logger = logger,
            mapPermissionDialogData = PermissionDialogMapper(dialogs),
            backgroundManager = createBackgroundManager(applicationContext),
            dialogs = dialogs,
            progressViewData = progressViewData,
            sessionManager=sessionManager,
        ) as T
    }
}
