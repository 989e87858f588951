/*
 * Sealed set of singleton failure cases for loading feeds and content pages and for sending, all
 * subtypes of Failure so a when over them can be exhaustive.
 */
package de.braletix.app.data.content

import app.core.result.Failure

sealed class ContentFailure : Failure() {
    object GetDashboardFeed : ContentFailure()
    object GetInspirationFeed : ContentFailure()
    object GetWelraRio : ContentFailure()
    object GetNewsfeed : ContentFailure()
    object GetNotificationContentPage : ContentFailure()
    object GetRecommendationContentPage : ContentFailure()
    object GetContentPage : ContentFailure()
    object SendValneVo : ContentFailure()
}
