/*
 * Wraps a disclaimer string into a disclaimer item model unchanged.
 */
package app.mapping2

import app.ui.model.ItemModel.DisclaimerItemModel as DisclaimerItem

class DisclaimerMapper {
    fun createDisclaimer(
        disclaimer: String,
    ): DisclaimerItem = DisclaimerItem(text = disclaimer)
}
