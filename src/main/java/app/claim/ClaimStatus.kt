package app.claim

/**
 * Where an advice request stands: received, being worked on, or answered.
 */
enum class ClaimStatus {
    RECEIVED,
    IN_PROGRESS,
    REPLIED,
}
