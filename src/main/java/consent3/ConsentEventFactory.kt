/*
 * Builds consent tracking screens and events whose names can carry an optional prefix, joined to
 * the name by a dot.
 */
package consent3

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

object ConsentEventFactory {

    /**
     * With the prefix "signup" the name is "signup.consents", and with null it is just "consents".
     */
    fun createConsentsScreen(trackingPrefix: String?) = TrackingScreen("${trackingPrefix?.plus(".") ?: ""}consents")

    fun createSubmitEvent(trackingPrefix: String?) = TrackingEvent("${trackingPrefix?.plus(".") ?: ""}consents.submit")

    fun createEmailClickedEvent(trackingPrefix: String?) = TrackingEvent("${trackingPrefix?.plus(".") ?: ""}consents.email.clicked")

    fun createPushClickedEvent(trackingPrefix: String?) = TrackingEvent("${trackingPrefix?.plus(".") ?: ""}consents.push.clicked")
}
