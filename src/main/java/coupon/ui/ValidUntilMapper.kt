/*
 * Turns a validity end-date string into a text and color pair. It uses the same day thresholds as
 * the coupon validity line, but takes its colors from ValidUntilColors and shows the date with
 * formatDate, not the short-year format.
 */
package coupon.ui

import app.text.TextWrapper
import app.time.DateFormatter
import resources.ErrorMessages
import resources.PluralMessages
import resources.ValidUntilColors

class ValidUntilMapper(private val dateTimeMapper: DateFormatter) {

    fun toValidUntil(validUntil: String): ValidUntil {
        val timeDiff = dateTimeMapper.getTimeDifference(validUntil)
        return when {
            // A days value of 0 gives "valid today" with the urgent color.
            timeDiff.days.toInt() == 0 -> ValidUntil(
                TextWrapper(ErrorMessages.VALID_TODAY),
                ValidUntilColors.URGENT
            )
            // For 1 or 2 days, the shown count is days plus one, e.g. 1 gives "2". Every other
            // value, negatives included, shows the formatted date in the normal color.
            timeDiff.days.toInt() == 1 || timeDiff.days.toInt() == 2 -> ValidUntil(
                TextWrapper(
                    PluralMessages.VALID_DAYS_LEFT,
                    timeDiff.days.toInt() + 1,
                    (timeDiff.days.toInt()+ 1).toString()
                ),
                ValidUntilColors.URGENT
            )
            else -> ValidUntil(
                TextWrapper(ErrorMessages.VALID_ON_DATE, dateTimeMapper.formatDate(validUntil)),
                ValidUntilColors.NORMAL
            )
        }
    }
}
