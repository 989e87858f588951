/*
 * Builds a full coupon card: a top row with image and details, then a divider, then the validity
 * line, all inside a notched, bordered, clickable shape. The top row's measured height is written
 * back into state and used as the shape's topNotch. The card therefore settles only after the
 * first layout reports that height and a further composition runs.
 */
package app.coupon2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import di.ColorIds
import r50.NotchedRoundedShape
import kotlin.math.sqrt

/**
 * notchTopCentre starts at 0, so the first composition builds the shape with topNotch 0 until the
 * Row is measured.
 */
@Composable
fun showCouponItem(
    modifier: Modifier = Modifier,
    itemModel: CouponItemModel,
    onItemClick: (CouponItemModel) -> Unit = {},
) {
    // Altura da linha superior, onde ficam os entalhes
    var notchTopCentre by remember { mutableStateOf(0) }

    //BorderColor
    val couponBorderColor = colorResource(id = ColorIds.couponBorder)

    //INFORMATIONS FOR THE SHAPE
    val notchDepth = 16f
    // This is used as the border width and as the divider's first argument, not as a corner
    // radius.
    val radius = 1.dp
    // Example: 16 / sqrt(2) ≈ 11.31, so the notch size is about 11.31 dp while content padding
    // uses the full 16 dp.
    val notchRadius = (notchDepth / sqrt(2f)).dp

    // The shape is rebuilt on each recomposition, so a new notchTopCentre reaches both clip and
    // border, which share this shape.
    val shape = NotchedRoundedShape(
        topNotch = notchTopCentre,
        notchDepth = notchRadius,
    )

    // ETAPA 1
    // ---- INTERFACE ----
    // ESTULTURA PRINCIPAL DO COMPONENTE, FORNECIDO PELA COMPOSABLE COLUMN
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(radius, couponBorderColor, shape)
            .background(colorResource(id = ColorIds.couponSurface))
            .clickable {
                // The whole itemModel is passed back, so the caller gets the id and every section.
                // The default callback does nothing.
                onItemClick(itemModel)
            },
    ) {
        // onSizeChanged reports the height in pixels, not dp, and stores it in notchTopCentre.
        // That state change triggers another composition with the updated shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onSizeChanged { notchTopCentre = it.height },
        ) {
            // Example: 16 dp of padding around a 96 dp box makes the image slot 128 dp wide,
            // centered vertically in the row.
            showCouponImage(
                modifier = Modifier
                    .padding(notchDepth.dp)
                    .size(96.dp)
                    .align(Alignment.CenterVertically),
                couponImage = itemModel.couponImage,
                badge = itemModel.badge,
            )
            // The details take the same 16 dp padding, derived from notchDepth, as the image.
            showCouponDetails(
                modifier = Modifier.padding(notchDepth.dp),
                couponDetails = itemModel.couponDetails,
            )
        }

        // Receives the same border width, border color and notch size that the card's shape and
        // border use.
        CouponDivider(radius, couponBorderColor, notchRadius, notchRadius)

        // The validity line spans the card's width inside the same 16 dp padding as the top row.
        ValidInfoView(
            Modifier.padding(notchDepth.dp).fillMaxWidth(),
            itemModel.validInfo,
        )
    }
}
