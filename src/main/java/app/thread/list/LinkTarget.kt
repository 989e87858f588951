/*
 * Separates a missing link, an empty link, and one carrying a URL.
 */
package app.thread.list

sealed class LinkTarget {
  object Missing : LinkTarget()
  object Empty : LinkTarget()
  data class Link(val url: String) : LinkTarget()
}
