/*
 * Failure reasons that a shopping list queue run can report.
 */
package de.braletix.app.data.shop.shoppinglist.queue

import app.core.result.Failure

sealed class ShoppingListQueueFailure : Failure() {
    object ProcessInOrder : ShoppingListQueueFailure()
    object AlreadyRunning : ShoppingListQueueFailure()
}
