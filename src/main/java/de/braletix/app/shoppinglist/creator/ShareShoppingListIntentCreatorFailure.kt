package de.braletix.app.shoppinglist.creator

import androidx.annotation.StringRes
import app.core.result.Failure

/** Why the shopping list could not be turned into share text. */
sealed class ShareShoppingListIntentCreatorFailure : Failure() {
    /** A value the text needs (store, products or name) is empty; text names the message. */
    data class EmptyProperty(@StringRes val text: Int) : ShareShoppingListIntentCreatorFailure()
}
