/*
 * Renders option cards for the advice gateway, stacked one after another. ItemCardList draws one
 * ItemCard per model, in list order. Each card uses ConstraintLayout to place an image, a one-line
 * title and a description. A tap sends OptionChange with the item's type through onEvent.
 * Selection comes only from the model's isSelected, so the card holds no state, and the caller
 * must supply updated models for the highlight to change.
 */
package advice.gateway

import advice.ScreenEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.card.SelectableCard
import designsystem.R
import app.gateway.model.AdviceGatewayOptionItemModel
import app.image.AsyncImageContent as CardImage
import app.ui.spacer.spacerHeight
import ui.typography.Typography

/**
 * A tap only reports the event; the card does not toggle itself, and it stays as drawn until a new
 * itemModel arrives.
 */
@Composable
fun ItemCard(itemModel: AdviceGatewayOptionItemModel, onEvent: (ScreenEvent) -> Unit) {
    SelectableCard(
        selected = itemModel.isSelected,
        onClick = { onEvent(ScreenEvent.OptionEvent.OptionChange(itemModel.type)) },
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.card_background)),
        ) {
            val (imageRef, titleRef, descriptionRef) = createRefs()
            // The image is a fixed 40dp square, 16dp in from the top and start. The text anchors
            // to its end, so the text column begins 16 + 40 + 16 = 72dp from the card's start.
            CardImage(
                Modifier
                    .constrainAs(imageRef) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 16.dp)
                    }
                    .size(40.dp),
                itemModel.image,
            )
            Text(
                itemModel.title,
                modifier = Modifier.constrainAs(titleRef) {
                    // With fillToConstraints, the title takes exactly the space between the image
                    // and the card's end, so a long title ends in an ellipsis on one line.
                    width = Dimension.fillToConstraints
                    start.linkTo(imageRef.end, 16.dp)
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                },
                color = colorResource(R.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.titleSmall,
            )
            // A null description shows as empty text, which still keeps the 8dp gap below the
            // title. The description lines up with the title's start and wraps with no line limit.
            // Nothing links to the parent's bottom, so the 16dp bottom padding is the card's only
            // bottom margin.
            Text(
                itemModel.description.orEmpty(),
                modifier = Modifier
                    .constrainAs(descriptionRef) {
                        width = Dimension.fillToConstraints
                        start.linkTo(titleRef.start)
                        top.linkTo(titleRef.bottom, 8.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .padding(bottom = 16.dp),
                color = colorResource(R.color.text_primary),
                style = Typography.caption,
            )
        }
    }
}


@Composable
fun ItemCardList(itemModels: List<AdviceGatewayOptionItemModel>, onEvent: (ScreenEvent) -> Unit) {
    // A 16dp spacer follows every card, including the last one, so the list ends with a gap; an
    // empty list draws nothing.
    itemModels.forEach {
        ItemCard(it, onEvent)
        spacerHeight(16.dp)
    }
}
