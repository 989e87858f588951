/*
 * Card-selection form element with view type 0 that reads the screen height when it is
 * constructed.
 */
package app.form.item

import app.ui.extensions.getScreenHeight

data class CardSelectElementItemModel(
    override val id: String,
    val cards: List<CardSelectOptionItemModel>,
) : FormElementModel {
    override val viewType: Int = 0

    private val screenHeight = getScreenHeight()
}
