/*
 * Events for the how-it-works screen; only Link carries a url.
 */
package loyalty.howitworks2

sealed class HowItWorksEvent {
    object Dismiss : HowItWorksEvent()
    object Fallback : HowItWorksEvent()
    data class Link(val url: String) : HowItWorksEvent()
}
