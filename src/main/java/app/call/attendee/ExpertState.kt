package app.call.attendee

/** Whether a remote attendee (the expert) is in the meeting; ExpertStateObserver sends it. */
enum class ExpertState {
    ATTENDING,
    LEFT,
}
