package ui.extensions

import kotlinx.coroutines.channels.SendChannel

/**
 * Tries immediately adding the given [element] to this channel without suspending.
 * If successful returns `true`, otherwise `false`.
 *
 * Unlike conventional [offer] function, this function swallows
 * exceptions.
 *
 * @return `true` if it was added to the channel, `false` otherwise
 */
fun <E> SendChannel<E>.offerCatching(element: E): Boolean {
    return try {
        // offer also throws once the channel is closed for send; that case returns false too.
        offer(element)
    } catch (e: Throwable) {
        false
    }
}
