/*
 * Builds raffle tracking ids under "raffle.<id>." and wraps them as events or a screen. The form
 * screen id is the prefix of the submit, cancel and step event ids, so those events read as
 * actions within that form.
 */
package app.tracking2

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

public object RaffleTracking {
    public fun raffleIntroId(id: String): String = "raffle.$id.intro"

    public fun raffleSubmitClickedId(id: String): String = "raffle.$id.application_form.submit.clicked"

    public fun raffleFormId(id: String): String = "raffle.$id.application_form"

    public fun raffleCanceledId(id: String): String = "raffle.$id.application_form.canceled"

    /**
     * The step number is inserted as is: id "x" with i = 2 gives
     * "raffle.x.application_form.step_2.clicked".
     */
    public fun raffleStepClickedId(
        id: String,
        i: Int,
    ): String = "raffle.$id.application_form.step_$i.clicked"

    public fun cancel(id: String): TrackingEvent = TrackingEvent(raffleCanceledId(id))

    public fun submit(id: String): TrackingEvent = TrackingEvent(raffleSubmitClickedId(id))

    public fun step(id: String, i: Int): TrackingEvent = TrackingEvent(raffleStepClickedId(id, i))

    public fun screen(id: String): TrackingScreen = TrackingScreen(raffleFormId(id))
}
