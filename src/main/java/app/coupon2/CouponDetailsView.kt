/*
 * Renders the coupon's text block: the title on top, a fixed 8 dp gap, then an optional
 * description, with the text and colors taken from a CouponDetails value.
 */
package app.coupon2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coupon2.CouponItemModel.CouponDetails
import app.ui.util.resolveText
import ui.typography.Typography

/**
 * The caller's modifier places the Column. The title always shows and is capped at two lines with
 * an ellipsis. Both colors are resource ids read from couponDetails.
 */
@Composable
fun showCouponDetails(
    modifier: Modifier,
    couponDetails: CouponDetails,
) {

    //DETALHES DO CUPOM: TITULO. DESCRIÇÃO
    Column(
        modifier = modifier
        ,
    ) {
        //TITULO: TEXT
        Text(
            text = couponDetails.title.resolveText(),
            color = colorResource(id = couponDetails.titleTextColor),
            style = Typography.titleSmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        //DIVISÃO: SPACER
        Spacer(modifier = Modifier.height(8.dp))
        //DESCRIÇÃO: TEXT
        couponDetails.description?.let {
            // This is drawn only when description is non-null. The spacer above stays even without
            // it, so an 8 dp gap still follows the title.
            Text(
                text = it.resolveText(),
                color = colorResource(id = couponDetails.descriptionTextColor),
                style = Typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

    }
}
