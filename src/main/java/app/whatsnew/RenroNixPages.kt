/*
 * Supplies the three fixed pages of the what's-new sheet. Each page uses the same info
 * illustration. The first two pages carry the renronix_next button label and the last page carries
 * renronix_button.
 */
package app.whatsnew

import app.imaging.ImageSource
import app.text.TextWrapper
import app.widget.data.RenroNixPageItem
import de.braletix.app.R

/**
 * The pages of the what's-new sheet, in the order they are shown.
 */
object RenroNixPages {
    /**
     * A fresh list of new items is built on every call, so callers never share page instances with
     * one another.
     */
    fun items(): List<RenroNixPageItem> = listOf(
        RenroNixPageItem(
            image = ImageSource.Resource(R.drawable.info_illustration),
            headline = TextWrapper(R.string.renronix_headline),
            description = TextWrapper(R.string.renronix_description),
            buttonLabel = TextWrapper(R.string.renronix_next)
        ),
        RenroNixPageItem(
            image = ImageSource.Resource(R.drawable.info_illustration),
            headline = TextWrapper(R.string.renronix_care_headline),
            description = TextWrapper(R.string.renronix_care_description),
            buttonLabel = TextWrapper(R.string.renronix_next)
        ),
        RenroNixPageItem(
            image = ImageSource.Resource(R.drawable.info_illustration),
            headline = TextWrapper(R.string.renronix_raffle_headline),
            description = TextWrapper(R.string.renronix_raffle_description),
            buttonLabel = TextWrapper(R.string.renronix_button)
        )
    )
}
