/*
 * Navigation outcomes for the advice screen; only Link carries data, a URL.
 */
package advice

sealed class AdviceNavigationEvent {
    data class Link(val url: String) : AdviceNavigationEvent()

    object Done : AdviceNavigationEvent()

    object Share : AdviceNavigationEvent()

    object Close : AdviceNavigationEvent()

    object ShowHelp : AdviceNavigationEvent()
}
