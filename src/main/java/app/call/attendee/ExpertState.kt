package app.call.attendee

/** Whether a remote attendee, the expert, is in the call. */
enum class ExpertState {
    ATTENDING,
    LEFT,
}
