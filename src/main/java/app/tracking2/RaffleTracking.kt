package app.tracking2

public object RaffleTracking {
    public fun raffleIntroId(id: String): String = "raffle.$id.intro"

    public fun raffleSubmitClickedId(id: String): String = "raffle.$id.application_form.submit.clicked"

    public fun raffleFormId(id: String): String = "raffle.$id.application_form"

    public fun raffleCanceledId(id: String): String = "raffle.$id.application_form.canceled"

    /**
     * Inserts the step index as given, e.g. "r1" and 2 give
     * "raffle.r1.application_form.step_2.clicked".
     */
    public fun raffleStepClickedId(
        id: String,
        i: Int,
    ): String = "raffle.$id.application_form.step_$i.clicked"
}
