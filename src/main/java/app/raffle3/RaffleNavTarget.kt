package app.raffle3

/**
 * Where a raffle entry leads to when it is opened.
 */
sealed class RaffleNavTarget {
    /**
     * Singleton target for an entry that leads nowhere when opened.
     */
    object Empty : RaffleNavTarget()
    data class Link(val url: String) : RaffleNavTarget()
    data class RaffleForm(val raffleId: String) : RaffleNavTarget()
}
