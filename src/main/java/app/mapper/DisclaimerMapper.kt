/*
 * Wraps a disclaimer text and its click listener into a DisclaimerItemModel without changing
 * either value.
 */
package app.mapper

import app.content.mapper.ClickListener
import app.feed.items.DisclaimerItemModel

class DisclaimerMapper {

    fun map(disclaimer: String, listener: ClickListener): DisclaimerItemModel {
        return DisclaimerItemModel(
                disclaimerText = disclaimer,
                listener = listener
        )
    }
}
