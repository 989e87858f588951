package microphone

/** Whether the local attendee's microphone sends audio (ACTIVE) or is muted (MUTED). */
enum class MicrophoneState {
    ACTIVE,
    MUTED,
}
