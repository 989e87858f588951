/*
 * Maps one coupon from the coupons query into the list item model, using the injected
 * DateFormatter for date checks and text. toUiModel works out two flags once, unviewed from the
 * viewed-id set and upcoming from whether validFrom is in the future. It passes them to the
 * private helpers, so the image alpha, text colors, badge and validity line all follow the same
 * decision.
 */
package coupon.ui

import app.coupon2.CouponItemModel
import app.coupon2.CouponItemModel.Badge
import app.coupon2.CouponItemModel.ValidInfo
import app.coupons.GetCouponsQuery
import app.imaging.ImageSource
import app.text.TextWrapper
import app.time.DateFormatter
import app.injection.Drawables
import di.ColorIds
import resources.ErrorMessages
import resources.PluralMessages
import app.text.TextWrapperFactory

class CouponMapper(private val dateTimeMapper: DateFormatter) {

    private fun GetCouponsQuery.Coupon.resolveCode(): ImageSource {
        // A coupon without an image URL shows the placeholder drawable.
        return this.image?.let { ImageSource.Url(it) }
            ?: ImageSource.createResource(Drawables.imagePlaceholder)
    }

    private fun buildStyle(isUnviewed: Boolean, isUpcoming: Boolean): Badge {
        // Upcoming takes priority over new, so a coupon that is both shows the upcoming text and
        // color. With neither flag, the badge is hidden and gets the none text and color.
        val isVisible = isUnviewed || isUpcoming
        val text = TextWrapper(when {
            isUpcoming -> ErrorMessages.BADGE_UPCOMING
            isUnviewed -> ErrorMessages.BADGE_NEW
            else -> ErrorMessages.BADGE_NONE
        })
        val color = when {
            isUpcoming -> ColorIds.COLOR_UPCOMING
            isUnviewed -> ColorIds.COLOR_NEW
            else -> ColorIds.COLOR_NONE
        }
        return Badge(isVisible, color, text)
    }

    private fun buildStatus(dto: GetCouponsQuery.Coupon, isUpcoming: Boolean): ValidInfo {
        // Upcoming coupons show their start date in short-year form; all others show how long they
        // remain valid.
        return if (isUpcoming) {
            ValidInfo(
                TextWrapper(ErrorMessages.VALID_FROM_DATE, dateTimeMapper.formatDateShortYear(dto.validFrom)),
                ColorIds.COLOR_UPCOMING
            )
        } else {
            val timeDiff = dateTimeMapper.getTimeDifference(dto.validUntil)
            when {
                // A days value of 0 means "valid today". Any value other than 0, 1 or 2, negatives
                // included, falls through to the end-date line.
                timeDiff.days.toInt() == 0 -> ValidInfo(
                    TextWrapper(ErrorMessages.VALID_TODAY),
                    ColorIds.COLOR_WARNING
                )
                // The plural count is days plus one and is used both as the quantity and as the
                // text argument, e.g. days 2 gives "3".
                timeDiff.days.toInt() == 1 || timeDiff.days.toInt() == 2 -> ValidInfo(
                    TextWrapper(
                        PluralMessages.VALID_DAYS_LEFT,
                        timeDiff.days.toInt() + 1,
                        (timeDiff.days.toInt() + 1).toString()
                    ),
                    ColorIds.COLOR_WARNING
                )
                else -> ValidInfo(
                    TextWrapper(ErrorMessages.VALID_ON_DATE, dateTimeMapper.formatDateShortYear(dto.validUntil)),
                    ColorIds.COLOR_NEW
                )
            }
        }
    }

    fun toUiModel(dto: GetCouponsQuery.Coupon, viewedIds: Set<String>): CouponItemModel {
        // Any id not found in viewedIds counts as unviewed, so an empty set marks every coupon as
        // new.
        val isUnviewed = !viewedIds.contains(dto.id)
        val isUpcoming = dateTimeMapper.isFuture(dto.validFrom)
        return CouponItemModel(
            id = dto.id,
            couponImage = CouponItemModel.CouponImage(
                imageSource = dto.resolveCode(),
                imageTitle = dto.imageTitle,
                imageAlpha = if (isUpcoming) 0.2f else 1.0f
            ),
            couponDetails = CouponItemModel.CouponDetails(
                title = TextWrapperFactory.create(dto.title),
                titleTextColor = if (isUpcoming) ColorIds.COLOR_UPCOMING else ColorIds.COLOR_DEFAULT,
                description = dto.subtitle?.let { TextWrapperFactory.create(it) },
                descriptionTextColor = if (isUpcoming) ColorIds.COLOR_UPCOMING else ColorIds.COLOR_DEFAULT
            ),
            badge = buildStyle(isUnviewed, isUpcoming),
            validInfo = buildStatus(dto, isUpcoming)
        )
    }
}
