package opening

import androidx.annotation.ColorRes
import app.imaging.ImageSource
import app.text.TextWrapper

/** The store's opening state as shown on the sales screen: a coloured chip and a title line. */
data class OpeningConditionResult(
    @ColorRes val colorRes: Int,
    val chipText: TextWrapper?,
    val chipIcon: ImageSource?,
    val title: TextWrapper?,
)
