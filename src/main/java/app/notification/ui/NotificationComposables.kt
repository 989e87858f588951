/*
 * Exposes the notification screen content as a composable lambda that only calls OverviewRoute.
 */
package app.notification.ui

import androidx.compose.runtime.Composable

import app.layout2.OverviewRoute

object NotificationComposables {

    val contentLambda: @Composable () -> Unit = {
        OverviewRoute()
    }
}
