package chips

import app.imaging.ImageSource
import app.text.TextWrapper

/**
 * A chip of a content header: an optional icon and its text.
 */
data class ChipModel(
    val icon: ImageSource?,
    val text: TextWrapper,
)
