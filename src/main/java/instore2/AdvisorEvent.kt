/*
 * One-shot advisor events: Empty carries no data, Link carries a URL.
 */
package instore2

sealed class AdvisorEvent {

   object Empty : AdvisorEvent()

   data class Link(val url: String) : AdvisorEvent()
}
