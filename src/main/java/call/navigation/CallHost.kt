package call.navigation

/**
 * The activity or fragment that embeds the call screens; closing it ends the call UI.
 */
interface CallHost {
    fun close()
}
