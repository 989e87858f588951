package attribute

/**
 * One attribute line of a content card: an icon url (or attribute name) and its text.
 */
data class Attribute(
    val icon: String?,
    val title: String?,
)
