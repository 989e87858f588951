package app.notifications

internal object HasDetailTextMapper : (String?) -> Boolean {
    /**
     * An empty or blank string still counts as present. Only null gives false.
     */
    override fun invoke(messageText: String?): Boolean = messageText != null
}
