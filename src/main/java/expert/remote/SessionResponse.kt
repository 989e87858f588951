package expert.remote

/**
 * The meeting a call runs in and this user's place in it, as the call backend answers for a
 * session.
 */
interface SessionResponse {
    val attendee: Attendee
    val id: String
    val meeting: Meeting

    interface Attendee {
        val attendeeId: String
        val externalUserId: String
        val joinToken: String
    }

    interface Meeting {
        val externalMeetingId: String
        val mediaPlacement: MediaPlacement
        val mediaRegion: String
        val meetingId: String

        interface MediaPlacement {
            val audioFallbackUrl: String
            val audioHostUrl: String
            val screenDataUrl: String
            val screenSharingUrl: String
            val screenViewingUrl: String
            val signalingUrl: String
            val turnControlUrl: String
        }
    }
}
