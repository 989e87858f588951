/*
 * Lays out a titled link section above a coupon view, stacked at full width. Link clicks pass the
 * link value up. Coupon clicks and visibility both report the whole item model, not only its
 * coupon part.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.advice.CouponWidgetItemModel
import app.coupon2.showCouponItem as CouponItemView
import app.modifier.onVisible
import app.resources2.CouponStrings
import app.ui.section.Content as LinkSection

@Composable
fun CouponItem(
    modifier: Modifier = Modifier,
    itemModel: CouponWidgetItemModel,
    onCouponClick: (CouponWidgetItemModel) -> Unit,
    onCouponVisible: (CouponWidgetItemModel) -> Unit,
    onLinkClick: (String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        LinkSection(
            title = stringResource(CouponStrings.couponsTitle),
            link = itemModel.link,
            onLinkClick = onLinkClick
        )

        CouponItemView(
            modifier = Modifier.onVisible {
                onCouponVisible(itemModel)
            },
            itemModel = itemModel.couponItemModel
        ) {
            onCouponClick(itemModel)
        }
    }
}
