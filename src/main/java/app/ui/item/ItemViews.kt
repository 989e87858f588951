package app.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.advice.LandeVanWidgetItemModel
import app.image.AsyncImageContent
import app.modifier.onVisible
import app.text.TextWrapper
import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth
import app.ui.util.resolveText
import de.braletix.app.style.ui.image.ImageFit
import di.CatchViewDrawables
import di.ColorIds
import di.StringIds
import app.injection.StyleIds
import ui.button.AppButton
import ui.button.ButtonStyle
import ui.linkedtext.LinkedText
import ui.typography.Typography

/**
 * Takes the caller's modifier so the parent row can size the entry. The thumbnail keeps a fixed
 * 48dp framed box, and the title gets the space that is left.
 */
@Composable
fun ItemRow(
    modifier: Modifier,
    itemModel: LandeVanWidgetItemModel.TodoItemModel,
) = Row(modifier.fillMaxWidth()) {
    Box(
        modifier =
            Modifier
                .size(48.dp)
                .border(1.dp, colorResource(ColorIds.border), RoundedCornerShape(4.dp))
                .background(colorResource(ColorIds.imageBackground)),
    ) {
        AsyncImageContent(
            modifier = Modifier.fillMaxHeight(),
            imageSource = itemModel.imageUrl,
            imageFit = ImageFit.INSIDE,
        )
    }

    spacerWidth(8.dp)

    Text(
        text = itemModel.title,
        modifier = Modifier.align(Alignment.CenterVertically),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = Typography.bodyMedium,
    )
}

@Composable
private fun ItemsColumn(items: List<LandeVanWidgetItemModel.TodoItemModel>) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(48.dp),
    ) {
        items.forEach { itemModel ->
            ItemRow(Modifier.weight(1f), itemModel)
        }
    }
}

/**
 * The caller's modifier goes on the outer Box, so the caller controls placement. The bordered
 * Column inside carries the click and visibility handling, and both callbacks receive itemModel
 * itself.
 */
@Composable
fun ItemCard(
    modifier: Modifier,
    itemModel: LandeVanWidgetItemModel,
    onLandeVanClick: (LandeVanWidgetItemModel) -> Unit,
    onVisible: (LandeVanWidgetItemModel) -> Unit,
) {
    Box(modifier = modifier) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, colorResource(ColorIds.border), RoundedCornerShape(4.dp))
                    // Clickable without a ripple indication
                    .composed {
                        // composed gives a composition scope inside the modifier chain. That lets
                        // remember keep one interaction source for this element across
                        // recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = { onLandeVanClick(itemModel) },
                        )
                    }.onVisible(onVisible = { onVisible(itemModel) }),
        ) {
            spacerHeight(16.dp)

            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
            ) {
                Image(
                    painter = painterResource(CatchViewDrawables.landeVanIcon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )

                spacerWidth(8.dp)

                // The title is the only argument to the formattedText string resource, so any
                // surrounding wording comes from that resource. One line with an ellipsis keeps
                // the header to a single row.
                Text(
                    text = resolveText(TextWrapper(StringIds.formattedText, arrayOf(itemModel.title))),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Typography.title,
                )
            }

            spacerHeight(12.dp)

            // The description uses link styling from StyleIds.linkedText and is indented 16dp like
            // the header row.
            LinkedText(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                text = itemModel.description,
                color = ColorIds.text,
                style = StyleIds.linkedText,
                onLinkClick = {},
            )

            spacerHeight(8.dp)

            ItemsColumn(itemModel.todos)

            spacerHeight(19.dp)

            // The divider has no padding, so it spans the full card width between the content and
            // the button.
            Divider(color = colorResource(ColorIds.divider))

            // The button reports the same model as a click on the card body. Its label is
            // bottomText, passed through the same formattedText resource as the title.
            AppButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = TextWrapper(StringIds.formattedText, *arrayOf(itemModel.bottomText)),
                style = ButtonStyle.PRIMARY,
                onClick = {
                    onLandeVanClick(itemModel)
                },
            )
        }
    }
}
