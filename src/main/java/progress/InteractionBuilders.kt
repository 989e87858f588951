package progress

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A banner: the icon, the title and the description text; the description's links go to [listener]. */
fun buildIconInteraction(
    @DrawableRes drawableEnd: Int,
    @StringRes contentDescRes: Int,
    @StringRes titleRes: Int,
    listener: ProgressButtonItemModel
): ViewItem.InteractionItem = ViewItemFactory.buildCheckInteraction(
    imageRes = drawableEnd,
    titleRes = titleRes,
    descriptionRes = contentDescRes,
    listener = listener
)
