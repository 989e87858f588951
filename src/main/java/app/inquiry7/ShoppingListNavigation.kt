package app.inquiry7

import app.text.TextWrapper

/** A navigation request of the shopping list. */
public sealed class ShoppingListNavigation {

    /** A link to the given url. */
    public data class LinkAction(val url: String) : ShoppingListNavigation()

    /**
     * Actions without data are singleton objects, so each has one instance and compares by
     * identity.
     */
    public object Dismiss : ShoppingListNavigation()

    public object Cancel : ShoppingListNavigation()

    public object Back : ShoppingListNavigation()

    /** The store chip: the list's availability in the stores. */
    public object Availability : ShoppingListNavigation()

    public data class ShareAction(val text: TextWrapper) : ShoppingListNavigation()

    public data class InquiryLinkAction(
        val subject: String,
        val sourceId: String,
    ) : ShoppingListNavigation()

}
