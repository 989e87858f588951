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
        // A channel closed for send is a failed trySend; that case returns false too.
        trySend(element).isSuccess
    } catch (e: Throwable) {
        false
    }
}
