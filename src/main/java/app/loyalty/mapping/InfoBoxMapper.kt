/*
 * Converts a coupon info box into the model the UI renders. The body text and the link title go
 * through the same placeholder string resource. The image comes from the icon URL, and the colour
 * is resolved by InfoBoxColor.from.
 */
package app.loyalty.mapping

import app.coupons.GetCouponsQuery.InfoBox
import app.imaging.ImageSource
import infobox.InfoBoxColor
import infobox.InfoBoxModel
import app.link.LinkTarget
import resources.R
import app.text.TextWrapper

class InfoBoxMapper {

    fun toInfoBoxModel(infoBox: InfoBox) =
        InfoBoxModel(
            link = infoBox.link?.let {
                // Built only when the info box has a link. Otherwise the model's link stays null.
                InfoBoxModel.Link(
                    title = TextWrapper(R.string.text_placeholder, it.title),
                    target = LinkTarget.Link(url = it.url)
                )
            },
            icon = R.drawable.ic_info,
            image = InfoBoxModel.Media.Image(
                source = ImageSource.createUrl(infoBox.iconLink.icon),
                placeholder = infoBox.iconLink.target?.let { LinkTarget.Link(it) },
            ),
            text = TextWrapper(R.string.text_placeholder, infoBox.text),
            style = InfoBoxColor.from(infoBox.color)
        )
}
