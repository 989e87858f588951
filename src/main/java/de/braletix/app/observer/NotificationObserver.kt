/*
 * Starts a notification load on the IO dispatcher whenever the owner starts and the user is
 * authenticated. It logs any error result and cancels the load when the owner stops.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import notification.NotificationsLoader

class NotificationObserver(
    private val getNotifications: NotificationsLoader,
    private val isAuthorized: AuthStatusChecker,
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        if (isAuthorized.isAuthenticated()) {
            // The lifecycle scope also cancels this job when the owner is destroyed; the nested
            // load is a child and stops with it.
            job = owner.lifecycle.coroutineScope.launch(AppDispatchers.dispatchers.io()) {
                launch {
                    getNotifications.loadNotifications().onError { Logger.log(it.toString()) }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }
}
