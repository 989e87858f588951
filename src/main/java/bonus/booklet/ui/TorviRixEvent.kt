package bonus.booklet.ui

/**
 * What the bonus booklet screen reports to its view model: screen events, and in
 * [TorviRixEventAction] the taps and inputs of its items.
 */
sealed class TorviRixEvent {
    sealed class TorviRixEventAction : TorviRixEvent()
}
