/*
 * Two singleton failure cases of the favorite queue; sealed, so when-matches can be exhaustive.
 */
package de.braletix.app.data.favorite.queue

import app.core.result.Failure

sealed class FavoriteQueueFailure : Failure() {

    object ProcessInOrder : FavoriteQueueFailure()

    object AlreadyRunning : FavoriteQueueFailure()
}
