package infobox

import app.content.InfoBox
import app.imaging.ImageSource
import app.text.TextWrapper
import resources.R

/** Maps the infoBox fragment; [toTarget] turns each of its link urls into what a tap opens. */
class InfoBoxMapper {

    fun <T> map(infoBox: InfoBox, toTarget: (String) -> T): InfoBoxModel<T> {
        val iconLink = infoBox.iconLink.fragments.iconLink
        return InfoBoxModel(
            text = TextWrapper(R.string.text_placeholder, infoBox.text),
            style = InfoBoxColor.from(infoBox.color),
            image = InfoBoxModel.Media.Image(ImageSource.createUrl(iconLink.icon), iconLink.target?.let(toTarget)),
            link = infoBox.link?.fragments?.link?.let {
                InfoBoxModel.Link(TextWrapper(R.string.text_placeholder, it.title), toTarget(it.url))
            },
        )
    }
}
