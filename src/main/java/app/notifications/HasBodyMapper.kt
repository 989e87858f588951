package app.notifications

internal object HasBodyMapper : (String?) -> Boolean {
    /**
     * An empty or blank string still counts as present. Only null gives false.
     */
    override fun invoke(subtitle: String?): Boolean = subtitle != null
}
