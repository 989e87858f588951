/*
 * Converts a coupon's info box between CouponEntity.InfoBoxEntity and GetCouponsQuery.InfoBox,
 * renaming the image and link-target fields along the way. CouponMapper calls it for the nested
 * infoBox field.
 */
package app.loyalty.mapping2

import app.coupons.GetCouponsQuery
import de.braletix.app.data.loyalty.model.CouponEntity

class InfoBoxMapper {
    /**
     * The icon link is copied without a null check, while the text link is optional and stays null
     * when absent.
     */
    fun toInfoBox(entity: CouponEntity.InfoBoxEntity): GetCouponsQuery.InfoBox {
        return GetCouponsQuery.InfoBox(
            text = entity.text,
            color = entity.color,
            image = entity.imageUrl,
            iconLink = GetCouponsQuery.IconLink(
                icon = entity.iconLink.icon,
                target = entity.iconLink.targetUrl,
            ),
            link = entity.link?.let { GetCouponsQuery.Link(title = it.title, url = it.targetUrl) },
        )
    }

    /**
     * This mirrors toInfoBox: image becomes imageUrl, and target and url both become targetUrl.
     */
    fun toInfoBoxEntity(infoBox: GetCouponsQuery.InfoBox): CouponEntity.InfoBoxEntity {
        return CouponEntity.InfoBoxEntity(
            text = infoBox.text,
            color = infoBox.color,
            imageUrl = infoBox.image,
            iconLink = CouponEntity.InfoBoxEntity.IconLinkEntity(
                icon = infoBox.iconLink.icon,
                targetUrl = infoBox.iconLink.target,
            ),
            link = infoBox.link?.let {
                CouponEntity.InfoBoxEntity.LinkEntity(
                    title = it.title,
                    targetUrl = it.url,
                )
            },
        )
    }
}
