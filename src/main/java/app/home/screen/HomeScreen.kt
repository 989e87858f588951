/*
 * Renders the home header: a full-width constraint layout holding a box with the header image, the
 * animated greeting and teaser text and optional snowfall, plus a quick-entry bar linked to the
 * layout's bottom. The overscroll offset drives the box's bottom padding, the text's top padding
 * and the image scaling, so the header stretches as the user pulls. `homeScreenState.value` is
 * read during composition, so changes to the state recompose this content.
 */
package app.home.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import app.drawables.Drawables
import app.extensions.statusBarHeight
import app.home.state.HomeScreenState
import app.image.AsyncImage
import app.modifier.OverScrollState
import app.modifier.scaleOnOverScroll
import app.quickentry.QuickEntryBar
import app.quickentry.QuickEntryItemModel
import app.resources.R
import ui.typography.Typography
import app.ui.typography.neutralHigh
import app.ui.util.localInsets
import app.ui.util.resolve
import de.braletix.app.style.ui.snow.SnowfallView

@Composable
internal fun HomeScreen(
    animationState: ToolbarAnimationState,
    homeScreenState: State<HomeScreenState>,
    quickEntriesTriple: Triple<QuickEntryItemModel, QuickEntryItemModel, QuickEntryItemModel>,
    overScrollState: OverScrollState,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (quickEntries) = createRefs()
        Box(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 44.dp + overScrollState.offset.dp)
                .height(localInsets().statusBarHeight + 336.dp)
        ) {
            // The gradient modifier comes after the scaling, so the darkening is drawn over the
            // image content.
            AsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .scaleOnOverScroll(overScrollState)
                    .withGradientOverlay(),
                imageSource = homeScreenState.value.headerImage,
                placeholderRes = Drawables.homeHeader,
            )

            val greetingText = homeScreenState.value.greetingText
            val teaserText = homeScreenState.value.teaserText

            // The texts fall back to "" because the column is still composed during the exit
            // slide, after `greetingText` has become null.
            AnimatedVisibility(
                visible = greetingText != null,
                enter = slideInVertically(),
                exit = slideOutVertically()
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = overScrollState.offset.dp,
                            end = 16.dp,
                        )
                ) {
                    Text(
                        text = greetingText?.resolve() ?: "",
                        modifier = animationState.getExpandedModifier()
                            .testTag("greeting")
                            .fillMaxWidth(),
                        color = colorResource(R.color.landing_page_text),
                        style = Typography.titleLarge,
                    )
                    Text(
                        text = teaserText?.resolve() ?: "",
                        modifier = Modifier
                            .testTag("teaser"),
                        color = colorResource(R.color.landing_page_text),
                        style = Typography.titleLarge,
                    )
                }
            }

            // Snowfall
            if (homeScreenState.value.isChristmasSnowVisible) {
                // This is drawn last in the box, so it sits above both the image and the text. The
                // factory runs only when the view is first created, so the snowfall config
                // captured then stays with that view.
                AndroidView(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("snowfall"),
                    factory = { ctx ->
                        SnowfallView(ctx, config = homeScreenState.value.snowfallConfig)
                    },
                )
            }
        }

        QuickEntryBar(
            modifier = Modifier
                .testTag("quickEntries")
                .fillMaxWidth()
                .constrainAs(quickEntries) {
                    bottom.linkTo(parent.bottom)
                },
            quickEntries = quickEntriesTriple,
        )
    }
}

/**
 * Compose resolves an infinite offset to the draw size, so the gradient runs from the bottom-left
 * corner to a point two-thirds across the top edge. It fades from neutralHigh at 80% alpha to
 * transparent 78% of the way along that line. `drawWithCache` rebuilds the brush only when the
 * size changes.
 */
fun Modifier.withGradientOverlay(): Modifier = drawWithCache {
    val brush = Brush.linearGradient(
        0f to neutralHigh.copy(alpha = 0.8f),
        0.78f to Color.Transparent,
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(size.width * 0.66f, 0f),
    )

    onDrawWithContent {
        // The content is drawn first so the Multiply rectangle darkens the image instead of being
        // covered by it.
        drawContent()
        drawRect(brush, blendMode = BlendMode.Multiply)
    }
}
