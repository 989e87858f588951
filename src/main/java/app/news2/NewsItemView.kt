/*
 * Draws a clickable news card with rounded corners. The image fills the card, and a gradient band
 * at the bottom carries the title and description in white. The title reports its laid-out line
 * count into state. A derived value turns that count into how many description lines fit, so text
 * layout feeds back into the next composition.
 */
package app.news2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.AsyncImageContent
import di.ColorIds
import app.injection.Drawables
import ui.typography.Typography

@Composable
public fun NewsItemV2(
    modifier: Modifier = Modifier,
    itemModel: NewsItemItemModel,
    onClick: () -> Unit = {},
) {
    // Line count of the laid-out title, starting at 1. It is keyed on the title, so a new title
    // resets it until its own layout reports back.
    var lines by remember(itemModel.title) { mutableStateOf(1) }

    // Clip is applied before clickable, so the touch indication also stays inside the rounded
    // corners.
    Box(
        modifier = modifier.clip(RoundedCornerShape(4.dp)).clickable { onClick() }
    ) {

        // The image is emitted first, so the gradient box below is stacked on top of it.
        AsyncImageContent(
            modifier = Modifier.fillMaxSize(),
            imageSource = itemModel.image,
            placeholderRes = Drawables.imagePlaceholder
        )

        // A fixed 146 dp band pinned to the bottom edge, shaded top to bottom from the start color
        // resource to the end one.
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(146.dp).align(Alignment.BottomCenter).background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(ColorIds.gradientStart),
                            colorResource(ColorIds.gradientEnd)
                        )
                    )
                )

        ) {
            Column(
                modifier = Modifier.padding(16.dp).align(Alignment.BottomStart),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                // A one-line title leaves room for two description lines, a two-line title for one;
                // longer titles hide the description.
                val descriptionLines by derivedStateOf {
                    // Lines is read here, so each onTextLayout update recomputes the count. For
                    // example, a title wrapped to 3 lines, the maxLines cap, gives 0.
                    when (lines) {
                        1 -> 2
                        2 -> 1
                        else -> 0
                    }
                }

                // A null title draws nothing, so lines stays at 1 and the description may use two
                // lines.
                itemModel.title?.let { title ->
                    Text(
                        text = title,
                        style = Typography.titleSmall,
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        onTextLayout = { lines = it.lineCount }
                    )

                }

                // The spacer sits inside this check, so no gap is left when the description is
                // hidden. It is still added when the description is null or empty.
                if (descriptionLines > 0) {
                    Spacer(Modifier.height(8.dp))
                    // Empty text is treated like null and draws nothing.
                    itemModel.description?.takeIf { it.isNotEmpty() }?.let { description ->
                        Text(
                            text = description,
                            style = Typography.textButton,
                            color = Color.White,
                            maxLines = descriptionLines,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }


        }
    }

}
