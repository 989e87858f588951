/*
 * Callback contract that hands an implementer the Int position of an item that was shown.
 */
package app.sharedcontent.events

interface ContentScrollListener {
    fun onItemShown(lastPosition: Int)
}
