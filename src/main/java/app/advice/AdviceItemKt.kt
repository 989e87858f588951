/*
 * Renders an advice card in Compose whose body and footer depend on which sealed subtype of
 * AdviceItemModel and of its Footer is given. AdviceItem draws the shared frame, warning icon and
 * title. It then delegates to AdviceRatingRow for rating items or AdviceStatusRow for status
 * items, and adds either a button footer or a text footer. No composable here keeps state of its
 * own: rating changes, clicks, visibility events and animation ends all go up through callbacks
 * with the item model attached, so the caller owns every update and must supply a new model for
 * the card to change.
 */
package app.advice

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.advice.AdviceItemModel.AdviceRatingItemModel
import app.advice.AdviceItemModel.AdviceStatusItemModel
import app.advice.AdviceItemModel.Footer.ButtonFooter
import app.advice.AdviceItemModel.Footer.TextFooter
import app.modifier.onVisible
import app.resources.Colors
import app.resources.Icons
import ui.button.AppButton as Button
import ui.button.ButtonStyle
import ui.linkedtext.LinkedText
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.ui.stars.StarRating
import ui.typography.Typography
import app.ui.util.resolve

/**
 * Only status items make the whole card clickable; rating items respond only through their stars
 * and footer button. For a status item, a card click and a footer button click both call
 * onAdviceStatusButtonClick with the same model.
 */
@Composable
fun AdviceItem(
    modifier: Modifier = Modifier,
    itemModel: AdviceItemModel,
    onAdviceRatingButtonClick: (AdviceRatingItemModel) -> Unit,
    onAdviceStatusButtonClick: (AdviceStatusItemModel) -> Unit,
    onAdviceRatingVisible: (AdviceRatingItemModel) -> Unit,
    onAdviceStatusVisible: (AdviceStatusItemModel) -> Unit,
    onStatusAnimationFinished: (AdviceStatusItemModel) -> Unit,
    onFirstRatingChanged: (AdviceRatingItemModel, Int) -> Unit,
    onSecondRatingChanged: (AdviceRatingItemModel, Int) -> Unit,
) {
    // One shape is shared by clip and border so the fill and the outline follow the same rounded
    // corners.
    val shape = RoundedCornerShape(4.dp)

    val footer = itemModel.footer
    val clickableModifier = if (itemModel is AdviceStatusItemModel) {
        // Keyed on both the callback and the model, so the same lambda instance is handed to
        // clickable across recompositions until either one changes.
        val adviceStatusButtonClick = remember(onAdviceStatusButtonClick, itemModel) {
            {
                onAdviceStatusButtonClick(itemModel)
            }
        }
        Modifier.clickable(onClick = adviceStatusButtonClick)
    } else {
        Modifier
    }

    // clickableModifier is chained after clip, so the click indication is drawn inside the rounded
    // shape rather than over the square corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colorResource(id = Colors.background))
            .border(
                width = 1.dp,
                color = colorResource(id = Colors.border_primary),
                shape = shape,
            )
            .onVisible(
                onVisible = {
                    when (itemModel) {
                        is AdviceStatusItemModel -> onAdviceStatusVisible(itemModel)
                        is AdviceRatingItemModel -> onAdviceRatingVisible(itemModel)
                    }
                },
            )
            .then(clickableModifier),
    ) {
        VerticalSpacer(16.dp)

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
        ) {
            Image(
                modifier = Modifier.width(32.dp),
                painter = painterResource(id = Icons.ic_warning),
                contentDescription = null,
            )

            HorizontalSpacer(8.dp)

            // The title is limited to one line and ellipsized, so long titles never change the
            // card height.
            Text(
                text = itemModel.title.resolve(),
                color = colorResource(id = Colors.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.subtitle,
            )
        }

        VerticalSpacer(12.dp)

        // No padding is passed to the rating row because each RatingSelector already pads itself
        // by 16dp; the status row gets the same 16dp from here instead.
        when (itemModel) {
            is AdviceRatingItemModel -> {
                AdviceRatingRow(
                    itemModel = itemModel,
                    onFirstRatingChanged = onFirstRatingChanged,
                    onSecondRatingChanged = onSecondRatingChanged,
                )
            }
            is AdviceStatusItemModel -> {
                AdviceStatusRow(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    itemModel = itemModel,
                    onAdviceStatusAnimationFinished = onStatusAnimationFinished,
                )
            }
        }

        // The button footer adds no bottom spacer, so the divider and full-width button sit flush
        // with the card's lower edge. The text footer closes with 16dp of space instead.
        when (footer) {
            is ButtonFooter -> {
                VerticalSpacer(7.dp)

                Divider()

                // enabled, icon, progress and title all come from the footer model, and the click
                // is routed to the callback that matches the item's subtype.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = footer.enabled,
                    drawableId = footer.drawableId,
                    onClick = {
                        when (itemModel) {
                            is AdviceRatingItemModel -> onAdviceRatingButtonClick(itemModel)
                            is AdviceStatusItemModel -> onAdviceStatusButtonClick(itemModel)
                        }
                    },
                    progress = footer.progress,
                    style = ButtonStyle.PRIMARY,
                    text = footer.title,
                )
            }

            is TextFooter -> {
                VerticalSpacer(10.dp)

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = footer.text.resolve(),
                    color = colorResource(id = Colors.text_secondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Typography.body2,
                )

                VerticalSpacer(16.dp)
            }
        }
    }
}

/**
 * The stars show the ratings stored in the model. A selection only reports the model and the new
 * value to the caller, so the display changes only when a model with the updated rating is
 * supplied.
 */
@Composable
private fun AdviceRatingRow(
    itemModel: AdviceRatingItemModel,
    onFirstRatingChanged: (AdviceRatingItemModel, Int) -> Unit,
    onSecondRatingChanged: (AdviceRatingItemModel, Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // The first and second selectors report through separate callbacks, so the caller can tell
        // which rating changed without comparing values.
        RatingSelector(
            textRes = itemModel.firstRatingOption,
            value = itemModel.firstRating,
            onValueChange = { value ->
                onFirstRatingChanged(itemModel, value)
            },
        )

        RatingSelector(
            textRes = itemModel.secondRatingOption,
            value = itemModel.secondRating,
            onValueChange = { value ->
                onSecondRatingChanged(itemModel, value)
            },
        )
    }
}

/**
 * Shows a label and a star row, centered together in a fixed 40dp high row with 16dp side padding.
 */
@Composable
private fun RatingSelector(
    @StringRes textRes: Int,
    value: Int,
    onValueChange: (Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .height(40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .wrapContentWidth(),
            style = Typography.caption,
        )

        StarRating(
            value = value,
            onStarsSelected = { onValueChange(it) },
        )
    }
}

/**
 * Stacks the optional description, a footer-dependent gap, a one-line state headline and the
 * animated status tab. It reports to the caller only when the animation finishes.
 */
@Composable
private fun AdviceStatusRow(
    modifier: Modifier,
    itemModel: AdviceStatusItemModel,
    onAdviceStatusAnimationFinished: (AdviceStatusItemModel) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        val descriptionHtml = itemModel.descriptionHtml

        // A null description draws nothing, so the gap below follows the title spacer directly.
        if (descriptionHtml != null) {
            LinkedText(
                modifier = Modifier,
                color = Colors.text_primary,
                text = descriptionHtml.resolve(),
            )
        }

        // The when is exhaustive over the sealed footer types, so no default is needed. A button
        // footer leaves 12dp before the headline, and a text footer leaves 26dp.
        val footerSpacing = when (itemModel.footer) {
            is ButtonFooter -> 12.dp
            is TextFooter -> 26.dp
        }
        VerticalSpacer(footerSpacing)

        Text(
            text = itemModel.stateHeadline.resolve(),
            color = colorResource(id = Colors.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.headline,
        )

        VerticalSpacer(4.dp)

        // The model's additionalStartDelay is passed as the durationMillis argument. The end of
        // the animation is reported upward together with the item model.
        animatedTab(
            status = itemModel.status,
            animated = itemModel.animate,
            onAnimationFinished = {
                onAdviceStatusAnimationFinished(itemModel)
            },
            durationMillis = itemModel.additionalStartDelay,
        )
    }
}
