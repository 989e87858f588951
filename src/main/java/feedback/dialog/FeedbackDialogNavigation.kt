package feedback.dialog

/**
 * Navigation events for the [FeedbackDialogFragment] ui elements.
 */
sealed class FeedbackDialogNavigation {
    /**
     * Dismiss the displayed dialog.
     */
    object Dismiss : FeedbackDialogNavigation()

    /**
     * Open the given URL.
     *
     * @property url The URL to open.
     */
    data class Link(val url: String) : FeedbackDialogNavigation()
}
