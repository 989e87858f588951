/*
 * A closed set of advice events that take no arguments, each a singleton.
 */
package advice

sealed class AdviceEvent {
    object Refresh : AdviceEvent()

    object Submit : AdviceEvent()

    object Back : AdviceEvent()

    object Retry : AdviceEvent()

    object Dismiss : AdviceEvent()

    object Close : AdviceEvent()
}
