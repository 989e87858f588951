/*
 * Renders gateway options as a vertical column of selectable cards, one per model, in list order.
 * ConditionList walks the models and calls ConditionItem for each, adding 16dp gaps between cards.
 * Each card shows its selection from the model's isSelected flag. A tap sends OptionChange with
 * the item's type through onEvent and leaves the state change to the caller. Inside the card, a
 * ConstraintLayout places a fixed-size image, an optional badge, a one-line title and a
 * description.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.gateway.model.SolutionGatewayOptionItemModel
import app.solution.GatewayAction
import app.ui.spacer.spacerHeight
import app.ui.card.SelectableCard
import di.ColorIds
import ui.typography.Typography
import app.image.AsyncImageContent
import ui.modifier.noRippleClickable

@Composable
internal fun ConditionList(itemModels: List<SolutionGatewayOptionItemModel>, onEvent: (GatewayAction) -> Unit) {
  itemModels.forEachIndexed { index, optionItemModel ->
    ConditionItem(optionItemModel, onEvent)
    // Gaps go only between cards: with three items, indices 0 and 1 get a spacer and index 2
    // (lastIndex) does not. An empty list draws nothing.
    if (index != itemModels.lastIndex) spacerHeight(16.dp)
  }
}

@Composable
fun ConditionItem(itemModel: SolutionGatewayOptionItemModel, onEvent: (GatewayAction) -> Unit) {
  // The same OptionChange event is sent from the card's onClick and from the inner layout's click
  // modifier, so taps on the content also select the item.
  SelectableCard(selected = itemModel.isSelected,
      onClick = { onEvent(GatewayAction.OptionAction.OptionChange(itemModel.type)) }) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(ColorIds.cardBackground))
        .noRippleClickable { onEvent(GatewayAction.OptionAction.OptionChange(itemModel.type)) }) {
      // All four refs are always created; tag is constrained only when a badge exists.
      val (image, tag, title, description) = createRefs()
      // The image has a fixed 88x134dp size and is anchored to the bottom start, so a card taller
      // than 134dp leaves space above it.
      AsyncImageContent(
          Modifier.constrainAs(image) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
          }.size(88.dp, 134.dp), itemModel.image)
      // The tag thumbnail is optional and pinned to the top end corner
      if (itemModel.badge != null) AsyncImageContent(
          Modifier.constrainAs(tag) {
            end.linkTo(parent.end, 24.dp)
            top.linkTo(parent.top)
          }.size(62.dp, 26.dp), itemModel.badge)
      Text(
          text = itemModel.title,
          modifier = Modifier.constrainAs(title) {
            // The title spans from 16dp past the image to 16dp before the tag (the card's end
            // without one), and is cut to one line with an ellipsis.
            width = Dimension.fillToConstraints
            start.linkTo(image.end, 16.dp)
            top.linkTo(parent.top, 16.dp)
            end.linkTo(if (itemModel.badge != null) tag.start else parent.end, 16.dp)
          },
          color = colorResource(ColorIds.textPrimary),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = Typography.title3)
      Text(
          text = itemModel.description,
          modifier = Modifier.constrainAs(description) {
            // The description lines up with the title's start and sits 8dp below it. It runs to
            // 16dp before the card's end even with a badge, since the badge occupies only the top.
            width = Dimension.fillToConstraints
            start.linkTo(title.start)
            top.linkTo(title.bottom, 8.dp)
            end.linkTo(parent.end, 16.dp)
            // This bottom link, together with the title's top margin, makes the text column set
            // the card's height.
            bottom.linkTo(parent.bottom, 16.dp)
          },
          color = colorResource(ColorIds.textPrimary),
          style = Typography.bodyM3)
    }
  }
}
