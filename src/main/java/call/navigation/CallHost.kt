package call.navigation

/**
 * The fragment or activity that embeds the call UI; it closes the call UI when the call is over.
 */
interface CallHost {
    fun close()
}
