package app.card

import app.info.ScreenState
import app.store2.InfoCard as Hint

/**
 * State of the card screen.
 */
internal data class CardViewState(
    val itemModel: CardItemModel = CardItemModel(),
    val progressState: ScreenState = ScreenState.Idle,
    val hint: Hint<CardAction>? = null,
    val showHint: Boolean = false,
    val showIxreRelButton: Boolean = false,
)
