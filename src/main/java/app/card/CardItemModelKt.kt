package app.card

/**
 * Sets the color inversion flag of an activated card.
 */
internal fun CardItemModel.withColorInversion(enables: Boolean): CardItemModel {
    return CardItemModel(
        this.backgroundColor,
        this.cardState?.let {
            // Only an activated card takes the flag; other states and null stay unchanged.
            when (it) {
                is CardItemModel.CardState.ActivatedState -> it.copy(
                    isColorInversionEnabled = enables,
                )
                else -> it
            }
        },
    )
}
