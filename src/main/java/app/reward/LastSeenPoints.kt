package app.reward

/**
 * The bonus points the user saw the last time the bonus booklet was open.
 */
data class LastSeenPoints(val points: Int)
