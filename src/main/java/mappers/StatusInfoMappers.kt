package mappers

import androidx.annotation.DrawableRes
import app.content.StatusInfo
import app.text.TextWrapper
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button.ButtonListener
import di.StringIds
import progress.ViewItemFactory
import statusinfo.DefaultStatusIconMapper
import statusinfo.ErrorCodeMapping

/** The image of a status info: the icon of its severity, else [image]. */
class SuccessItemMapper {
    fun toImageItem(inquiryState: StatusInfo, @DrawableRes image: Int): ProgressView2ItemModel.ImageItem {
        val icon = DefaultStatusIconMapper().map(inquiryState.iconType) as? ErrorCodeMapping.StatusIcon.Image
        return ProgressView2ItemModel.ImageItem(icon?.resourceId ?: image)
    }
}

/** The status info's primary link as a button (its url as targetUrl), or null without one. */
class PrimaryButtonMapper {
    fun toButton(inquiryState: StatusInfo, id: String, itemListener: ButtonListener) =
        inquiryState.primaryButton?.fragments?.link?.let {
            ViewItemFactory.buildPrimaryButton(id, TextWrapper(StringIds.TEXT_WITH_ARG, it.title), itemListener, data = it.url)
        }
}

/** The status info's secondary link as a button (its url as targetUrl), or null without one. */
class SecondaryButtonMapper {
    fun toButton(inquiryState: StatusInfo, id: String, itemListener: ButtonListener) =
        inquiryState.secondaryButton?.fragments?.link?.let {
            ViewItemFactory.buildSecondaryButton(id, TextWrapper(StringIds.TEXT_WITH_ARG, it.title), itemListener, data = it.url)
        }
}
