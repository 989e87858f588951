/*
 * Represents a deep link as either absent or carrying a URL.
 */
package app.navigation2

sealed class DeepLink {
    object Empty : DeepLink()
    data class Link(val url: String) : DeepLink()
}
