/*
 * Turns an optional opening-info notice into visible orange hint data, and gives null when there
 * is no notice.
 */
package mapping

import app.stores.OpeningInfoQuery
import app.text.TextWrapper
import de.braletix.app.style.ui.hint.HintView
import di.StringIds

class HintMapper {
    fun toHintView(notice: OpeningInfoQuery.Notice?, listener: HintView.HintData.Listener) =
        notice?.let {
            HintView.HintData(
                style = HintView.HintStyle.ORANGE,
                message = TextWrapper(StringIds.TEXT_FORMAT, notice.message),
                buttonLabel = TextWrapper(StringIds.TEXT_FORMAT, notice.link?.fragments?.link?.title.orEmpty()),
                buttonTargetUrl = notice.link?.fragments?.link?.url,
                listener = listener,
                isVisible = true
            )
        }
}
