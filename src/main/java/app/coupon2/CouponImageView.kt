/*
 * Renders the coupon's picture as layers stacked in one Box: the loaded image, a tinted overlay
 * drawable, an optional centered title and an optional badge in the corner. Later children draw
 * over earlier ones, so the order of the calls decides what covers what.
 */
package app.coupon2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coupon2.CouponItemModel.Badge
import app.coupon2.CouponItemModel.CouponImage
import ui.typography.Typography
import app.ui.util.resolveText
import app.image.AsyncImageContent
import app.icons.Drawables
import di.ColorIds

/**
 * The caller's modifier sets the Box size, and both the image and the overlay fill it. The
 * overlay, tinted with ColorIds.couponSurface, therefore covers the whole image area. imageAlpha
 * goes to AsyncImageContent together with Drawables.imageError as the placeholder.
 */
@Composable
fun showCouponImage(
    modifier: Modifier,
    couponImage: CouponImage,
    badge: Badge,
) {
    // IMAGEM PRINCIPAL: CONTEÚDO PRINCIPAL
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        //IMAGEM: ImagemAssíncrona
        AsyncImageContent(
            modifier = Modifier.fillMaxSize(),
            imageSource = couponImage.imageSource,
            placeholderRes = Drawables.imageError,
            alpha = couponImage.imageAlpha,
        )

        //BACKGROUND INFERIOR: ICON()
        Icon(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = Drawables.imageOverlay),
            contentDescription = null,
            tint = colorResource(id = ColorIds.couponSurface)
        )

        //IMAGTITLE
        couponImage.imageTitle?.let{
            // This is shown only when imageTitle is non-null. It is a plain String, so unlike the
            // other texts it does not go through resolveText.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = it,
                style = Typography.titleLarge,
                color = colorResource(id = ColorIds.couponSurface),
            )
        }

        //BADGE VISIBILITY CONTROL
        if (badge.isVisible) {
            // The badge sits at the Box's TopStart corner. Clip comes before background, so the
            // fill takes the shape with only the bottom-end corner rounded by 8 dp. Padding after
            // background keeps 6 dp of fill on each side, and the text is cut to one line within a
            // 16 dp height.
            Text(
                modifier = Modifier
                    .height(16.dp)
                    .clip(RoundedCornerShape(bottomEnd = 8.dp))
                    .background(colorResource(id = badge.backgroundColor))
                    .padding(start = 6.dp, end = 6.dp),
                text = badge.text.resolveText(),
                color = colorResource(id = ColorIds.couponSurface),
                style = Typography.labelLarge,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
