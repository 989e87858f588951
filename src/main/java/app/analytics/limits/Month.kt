/*
 * Holds a month's position, a numeric title value and a tag.
 */
package app.analytics.limits

data class Month(
    val position: Int,
    val title: Int,
    val tag: String)
