/*
 * One-shot instruction screen events: Empty carries no data, Link carries a URL to open.
 */
package instruction

sealed class InstructionEvent {

  object Empty : InstructionEvent()

  data class Link(val url: String) : InstructionEvent()
}
