package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.image.AsyncImageContent
import app.imaging.ImageSource

/** An image loaded from url, covering its bounds. */
@Composable
fun NetworkImage(url: String, modifier: Modifier = Modifier) {
    AsyncImageContent(modifier = modifier, imageSource = ImageSource.Url(url))
}

/** An image loaded from url, clipped to shape, with an optional colour filter. */
@Composable
fun RemoteImage(
    modifier: Modifier,
    url: String,
    shape: Shape = RectangleShape,
    colorFilter: ColorFilter? = null,
) {
    AsyncImageContent(
        modifier = modifier.clip(shape),
        imageSource = ImageSource.Url(url),
        shape = shape,
        colorFilter = colorFilter,
    )
}
