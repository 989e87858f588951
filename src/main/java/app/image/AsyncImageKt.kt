/*
 * Shows an image from a ViewState of ImageSource and draws a shimmer skeleton while either the
 * data or the pixels are not ready. AsyncImage unwraps the outer state and passes the ImageSource
 * to AsyncImageContent. That function measures its Box and, once a non-zero size is known, loads
 * either a local resource directly or a URL through Glide, sized to that box. Results go into a
 * shared imageState that the inner StateContent renders, and contentScaleOf turns the ImageFit
 * into a ContentScale.
 */
package app.image

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import de.braletix.app.style.ui.image.ImageFit
import org.koin.core.qualifier.named
import app.imaging.ImageSource
import app.image.preload.ImageParameters
import app.image.preload.ImageUrlBuilder
import org.koin.core.context.GlobalContext
import app.shimmer.ShimmerDefaults
import app.shimmer.ShimmerSpec
import app.shimmer.currentShimmer
import app.shimmer.shimmer
import ui.state.StateContent
import ui.state.ViewState

@Composable
fun AsyncImage(
    modifier: Modifier = Modifier,
    imageSource: ViewState<ImageSource>,
    placeholderRes: Int? = null,
    imageFit: ImageFit = ImageFit.COVER,
    crossfade: Boolean = true,
    shape: Shape = ShimmerDefaults.shape,
    colorFilter: ColorFilter? = null,
    shimmer: ShimmerSpec = currentShimmer()
) {
    // The outer skeleton uses the caller's modifier with the default shimmer call; the shape and
    // shimmer arguments only reach the inner skeleton.
    StateContent(
        state = imageSource,
        skeleton = { Box(modifier.shimmer()) }
    ) { image ->
        AsyncImageContent(
            modifier = modifier,
            imageSource = image,
            placeholderRes = placeholderRes,
            imageFit = imageFit,
            crossfade = crossfade,
            shape = shape,
            colorFilter = colorFilter,
            shimmer = shimmer
        )
    }
}

@Composable
fun AsyncImageContent(
    modifier: Modifier = Modifier,
    imageSource: ImageSource,
    placeholderRes: Int? = null,
    imageFit: ImageFit = ImageFit.COVER,
    crossfade: Boolean = true,
    shape: Shape = ShimmerDefaults.shape,
    colorFilter: ColorFilter? = null,
    alpha: Float? = null,
    size: DpSize = DpSize.Unspecified,
    shimmer: ShimmerSpec = currentShimmer()
) {
    val context = LocalContext.current

    // Starts at zero so that no load runs before the first layout pass reports a size.
    var imageSourceSize by remember { mutableStateOf(IntSize.Zero) }
    // Keyed on imageSource, so a new source resets the flag and allows a fresh load, while
    // resizing an already loaded URL image does not reload it.
    var isLoaded by remember(imageSource) { mutableStateOf(false) }
    // Not keyed on the source, so the previous bitmap stays until the next load writes a new
    // state.
    var imageState by remember { mutableStateOf<ViewState<ImageBitmap>>(ViewState.Loading) }

    // Any key change disposes the previous run first, which clears the old Glide target before a
    // new request starts.
    DisposableEffect(context, imageSourceSize, imageFit, imageSource) {
        // Loading starts only once the layout size is known and no image has been loaded yet
        if (imageSourceSize != IntSize.Zero && !isLoaded) {
            when (imageSource) {
                is ImageSource.Resource -> {
                    // Decoded directly in the effect; isLoaded is never set on this path, so each
                    // size change decodes the resource again.
                    imageState = loadResourceBitmap(
                        context = context,
                        resourceId = imageSource.id,
                        size = imageSourceSize
                    )
                    onDispose { }
                }
                is ImageSource.Url -> {
                    // Empty replaces any previous bitmap while the new request runs.
                    imageState = ViewState.Empty
                    val imageParameters = ImageParameters.ImageDimensions(
                        imageSourceSize.height,
                        imageSourceSize.width,
                        imageFit
                    )
                    // Resolved from the global Koin context on every run that loads a URL, under the
                    // qualifier the image module binds the builder with.
                    val uriLoader = GlobalContext.get().get<ImageUrlBuilder>(qualifier = named<ImageUrlBuilder>())

                    val requestManager = Glide.with(context)
                    val target = requestManager
                        .asDrawable()
                        .load(uriLoader.buildUrl(imageSource.url, imageParameters))
                        .into(
                            BitmapTarget(placeholderRes, context, imageSourceSize) {
                                // Only content marks the image as done; other states are stored
                                // but leave later size changes free to start another load.
                                if (it is ViewState.Content) {
                                    isLoaded = true
                                }
                                imageState = it
                            }
                        )
                    // Clearing the target cancels the request so its callback no longer writes
                    // into this state after the effect is replaced or leaves composition.
                    onDispose { requestManager.clear(target) }
                }
            }
        } else {
            onDispose { }
        }
    }

    Box(
        modifier = modifier.onSizeChanged {
            // Every size change feeds the effect key above; a 0x0 layout keeps loading off.
            imageSourceSize = it
        },
        contentAlignment = Alignment.Center
    ) {
        StateContent(
            state = imageState,
            skeleton = {
                val shimmerModifier =
                    if (size == DpSize.Unspecified) Modifier.fillMaxSize() else Modifier.requiredSize(size)
                if (crossfade) {
                    Box(shimmerModifier.shimmer(shimmer, shape = shape))
                }
            }
        ) { imageBitmap ->
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScaleOf(imageFit = imageFit),
                alpha = alpha ?: DefaultAlpha,
                colorFilter = colorFilter
            )
        }
    }
}

private fun loadResourceBitmap(
    context: Context,
    resourceId: Int,
    size: IntSize
): ViewState<ImageBitmap> {
    // A null drawable yields Empty rather than an error.
    val drawable = ResourcesCompat.getDrawable(context.resources, resourceId, context.theme)
        ?: return ViewState.Empty
    // A BitmapDrawable keeps its own pixel size, while other drawables, such as vectors, are
    // rendered at the layout size, so a 300x150 px box gives a 300x150 bitmap.
    val imageBitmap = when (drawable) {
        is BitmapDrawable -> drawable.bitmap.asImageBitmap()
        else -> drawable.toBitmap(width = size.width, height = size.height)
            .asImageBitmap()
    }
    return ViewState.Content(imageBitmap)
}

private fun contentScaleOf(
    imageFit: ImageFit
) = when (imageFit) {
    // COVER crops to fill, FILL stretches, INSIDE only shrinks, and OUTSIDE maps to Fit, which
    // scales up or down to show the whole image.
    ImageFit.COVER -> ContentScale.Crop
    ImageFit.FILL -> ContentScale.FillBounds
    ImageFit.INSIDE -> ContentScale.Inside
    ImageFit.OUTSIDE -> ContentScale.Fit
}
