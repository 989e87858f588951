/*
 * The two states the microphone flow publishes, starting at UNMUTED.
 */
package microphone

enum class MicrophoneState {
    UNMUTED,
    MUTED,
}
