/*
 * Converts coupons between the stored CouponEntity and GetCouponsQuery.Coupon, in both directions,
 * field by field. On the entity, participating stores are kept only as a list of ids. When mapping
 * back, each id is rebuilt as a ParticipatingStore fragment that carries only that id. The nested
 * info box is handed to the injected InfoBoxMapper, and a null info box stays null in either
 * direction.
 */
package app.loyalty.mapping2

import app.content.ParticipatingStore
import app.coupons.GetCouponsQuery
import de.braletix.app.data.loyalty.model.CouponEntity

class CouponMapper(
    private val infoBoxMapper: InfoBoxMapper,
) {
    /**
     * Each store id becomes its own wrapped fragment in the same order, so storeIds [3, 7] gives
     * two ixreRel entries and an empty list gives none.
     */
    fun toCoupon(entity: CouponEntity): GetCouponsQuery.Coupon {
        return GetCouponsQuery.Coupon(
            id = entity.id,
            image = entity.imageUrl,
            imageTitle = entity.imageTitle,
            title = entity.title,
            subtitle = entity.subtitle,
            validFrom = entity.validFrom,
            validUntil = entity.validUntil,
            onlineCouponCode = entity.onlineCouponCode,
            storeCouponCode = entity.storeCouponCode,
            conditionsOfParticipation = entity.conditionsOfParticipation,
            isUnlimited = entity.isUnlimited,
            ixreRel =
                entity.storeIds.map { id ->
                    GetCouponsQuery.ParticipatingStore(
                        fragments =
                            GetCouponsQuery.ParticipatingStore.Fragments(ParticipatingStore(id = id)),
                    )
                },
            infoBox = entity.infoBox?.let { infoBoxMapper.toInfoBox(it) },
        )
    }

    /**
     * Reverses toCoupon: image goes to imageUrl, and each ixreRel entry is reduced to the id of
     * its participating store fragment.
     */
    fun toCouponEntity(coupon: GetCouponsQuery.Coupon): CouponEntity {
        return CouponEntity(
            id = coupon.id,
            imageUrl = coupon.image,
            imageTitle = coupon.imageTitle,
            title = coupon.title,
            subtitle = coupon.subtitle,
            validFrom = coupon.validFrom,
            validUntil = coupon.validUntil,
            onlineCouponCode = coupon.onlineCouponCode,
            storeCouponCode = coupon.storeCouponCode,
            conditionsOfParticipation = coupon.conditionsOfParticipation,
            storeIds = coupon.ixreRel.map { it.fragments.participatingStore.id },
            isUnlimited = coupon.isUnlimited,
            infoBox = coupon.infoBox?.let { infoBoxMapper.toInfoBoxEntity(it) },
        )
    }
}
