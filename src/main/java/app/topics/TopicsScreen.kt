/*
 * Renders a topic selection screen from a BrimeTecViewState and reports every user action through
 * a single onEvent callback. TopicsScreen picks between an information card and the topic detail
 * list from the content state. TopicDetail builds one lazy column holding a header, featured
 * sections, collapsible sections and skeleton content elements, with a confirm button laid over
 * its bottom edge. Featured sections and expanded sections both show their topics through
 * TopicGrid, which sizes a non-scrolling three-column grid from the screen width via
 * gridSpanCounts. Selection, collapse and visibility changes are only sent out as actions, so the
 * screen changes only when a new state value arrives.
 */
package app.topics

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import brimetec.BrimeTecAction
import brimetec.BrimeTecAction.ClickAction.ConfirmClick
import brimetec.BrimeTecAction.ItemChangeAction.CollapseChange
import brimetec.BrimeTecAction.ItemChangeAction.OptionChange
import brimetec.BrimeTecAction.VisibilityAction.ContentElementVisible
import brimetec.BrimeTecAction.VisibilityAction.TopicElementVisible
import brimetec.BrimeTecViewState
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.CatalogTopicItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.FeaturedSectionItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.HeaderItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.SectionItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.Information
import app.design.R
import app.image.AsyncImageContent
import app.info.InformationCard
import app.listitem.rememberListItemState
import app.listitem.showListSkeleton
import app.modifier.onVisible
import app.text.TextWrapperFactory
import app.text.TextWrapper
import ui.button.AppButton
import app.ui.card.SelectableCard
import app.scroll.LocalListStateRegistry
import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth
import app.ui.util.resolveText
import de.braletix.app.style.ui.image.ImageFit
import ui.state.StateContent
import ui.typography.Typography

@Composable
fun TopicsScreen(
    state: State<BrimeTecViewState>,
    onEvent: (BrimeTecAction) -> Unit,
) {
    // The list state is created here rather than in TopicDetail and registered with
    // LocalListStateRegistry, so the same scroll state object drives the lazy column and is
    // reachable through that registry.
    val listState = rememberLazyListState()
    LocalListStateRegistry.current.register(listState)
    // The skeleton slot draws nothing, and any content other than Information or BrimeTecData also
    // draws nothing; events from InformationCard that are null are dropped and only non-null ones
    // reach onEvent.
    StateContent(
        state = state.value.contentState,
        skeleton = {},
    ) { content ->
        when (content) {
            is Information -> InformationCard(info = content.data, onEvent = { it?.let(onEvent) })
            is BrimeTecData -> TopicDetail(content, listState, onEvent)
            else -> Unit
        }
    }
}

@Composable
private fun TopicDetail(
    content: BrimeTecData,
    listState: LazyListState,
    onEvent: (BrimeTecAction) -> Unit,
) {
    val listItemState = rememberListItemState(false)
    // The Box lets the confirm button sit on top of the list at the bottom instead of after it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Every part of the screen is an item of this one list, so it scrolls as a unit; the
        // nested topic grids get fixed heights from TopicGrid so they can live inside it.
        LazyColumn(
            modifier = Modifier.padding(bottom = 20.dp),
            state = listState,
        ) {
            item { TopicCard(content.headerItemModel) }
            // One entry per featured section, each showing its title and its full topic grid.
            items(content.featuredSections.size) { index ->
                TopicItemRow(content.featuredSections[index], onEvent)
            }
            item {
                Text(
                    text = content.sectionsHeadline,
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                    color = colorResource(R.color.text_primary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Typography.title,
                )
            }
            items(content.sections.size) { index ->
                val section = content.sections[index]
                TopicDetailRow(section, onEvent)
                val nextSection = content.sections.getOrNull(index + 1)
                // The last section has no next one, so it counts as not expanded.
                val isNextExpanded = if (nextSection == null) false else !nextSection.isCollapsed
                // The divider is 2 dp when the section above or the one below it is expanded, and
                // 1 dp only between two collapsed sections or after a collapsed last section.
                // Example: for A collapsed, B expanded, C collapsed the dividers are 2, 2 and 1
                // dp.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.divider),
                    thickness = (if (section.isCollapsed && !isNextExpanded) 1 else 2).dp,
                )
            }
            item { spacerHeight(16.dp) }
            // When showListSkeleton calls back with an element index, it is wrapped in
            // ContentElementVisible and sent on.
            showListSkeleton(
                listItems = content.contentElements,
                state = listItemState,
                onEvent = { index ->
                    onEvent(ContentElementVisible(index))
                },
            )
            // The 96 dp tail lets the last items scroll clear of the confirm button drawn over the
            // bottom of the list.
            item { spacerHeight(96.dp) }
        }
        // Drawn after the list and aligned to the bottom of the Box, so it stays on top; it is
        // enabled only by content.isConfirmEnabled and sends ConfirmClick.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .align(Alignment.BottomCenter),
            enabled = content.isConfirmEnabled,
            onClick = { onEvent(ConfirmClick) },
            text = TextWrapperFactory.create(content.buttonTitle),
        )
    }
}

@Composable
private fun TopicItemRow(
    item: FeaturedSectionItemModel,
    onEvent: (BrimeTecAction) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        spacerHeight(32.dp)
        Text(
            text = item.title,
            color = colorResource(R.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            style = Typography.title,
        )
        spacerHeight(16.dp)
        // Featured topics use the same TopicGrid as expanded sections, so both share its sizing.
        TopicGrid(item.featuredSectionTopics, onEvent)
    }
}

@Composable
private fun TopicCard(
    header: HeaderItemModel,
) {
    // The title is cut to one line, while the description may wrap over as many lines as it needs.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        spacerHeight(24.dp)
        Text(
            text = header.title,
            color = colorResource(R.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.title,
        )
        spacerHeight(4.dp)
        Text(
            text = header.description,
            color = colorResource(R.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            style = Typography.body,
        )
    }
}

@Composable
private fun TopicTitle(
    text: TextWrapper,
) {
    // A small badge with a fixed 18 dp height and only the bottom-end corner rounded, with its
    // text centred on one line.
    Box(
        modifier = Modifier
            .padding(start = 16.dp)
            .clip(RoundedCornerShape(bottomEnd = 4.dp))
            .background(colorResource(R.color.badge_background))
            .height(18.dp),
    ) {
        Text(
            text = resolveText(text),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp),
            color = colorResource(R.color.badge_text),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = Typography.caption,
        )
    }
}

@Composable
private fun TopicChip(
    item: CatalogTopicItemModel,
    onEvent: (BrimeTecAction) -> Unit,
    index: Int,
) {
    // Added topics are faded to 40 % and also drawn as selected, so they look chosen but muted.
    val alpha = if (item.isAdded) 0.4f else 1.0f
    // A click sends OptionChange for the item whether it is selected, added or neither; onVisible
    // sends TopicElementVisible for it.
    SelectableCard(
        Modifier
            .aspectRatio(1.0f)
            .alpha(alpha)
            .onVisible { onEvent(TopicElementVisible(item)) },
        item.isSelected || item.isAdded,
        { onEvent(OptionChange(item)) },
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The index parameter is used as the image height in dp; TopicGrid passes the second
            // value from gridSpanCounts, half the cell width, e.g. 52 dp for a 104 dp cell.
            AsyncImageContent(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(index.dp),
                imageSource = item.imageUrl,
                imageFit = ImageFit.INSIDE,
            )
            // The text box fills what is left of the square cell below the image, so titles centre
            // in that leftover space, up to two lines.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 8.dp)
                    .fillMaxSize(),
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.text_primary),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = Typography.label,
                )
            }
        }
    }
}

@Composable
private fun TopicDetailRow(
    item: SectionItemModel,
    onEvent: (BrimeTecAction) -> Unit,
) {
    Box {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .composed {
                        // composed lets the MutableInteractionSource be remembered inside the
                        // modifier chain; the whole row, not just the icon, sends CollapseChange
                        // for this item.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            enabled = true,
                            onClick = { onEvent(CollapseChange(item)) },
                        )
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                AsyncImageContent(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                        .align(Alignment.CenterVertically)
                        .width(60.dp)
                        .height(40.dp),
                    imageSource = item.imageUrl,
                )
                spacerWidth(16.dp)
                Text(
                    text = item.title,
                    modifier = Modifier
                        .weight(1.0f)
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.text_primary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = Typography.subtitle,
                )
                spacerWidth(16.dp)
                // The icon shows ic_expand while collapsed and ic_collapse while open, tinted with
                // icon_tint.
                Image(
                    painter = painterResource(if (item.isCollapsed) R.drawable.ic_expand else R.drawable.ic_collapse),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(colorResource(R.color.icon_tint)),
                )
            }
            // The topic grid is composed only while the section is expanded, and animates in or
            // out when isCollapsed flips in a new state.
            AnimatedVisibility(visible = !item.isCollapsed) {
                Column {
                    spacerHeight(16.dp)
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        TopicGrid(item.sectionTopics, onEvent)
                    }
                    spacerHeight(16.dp)
                }
            }
        }
        Crossfade(targetState = item) { }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TopicGrid(
    topics: List<CatalogTopicItemModel>,
    onEvent: (BrimeTecAction) -> Unit,
) {
    // LocalConfiguration supplies screenWidthDp, the width that gridSpanCounts divides among the
    // columns.
    val configuration = LocalConfiguration.current
    val horizontalSpacing = 8
    val columns = 3
    // Computed again whenever topics.size or the screen width changes, because remember is keyed
    // on both.
    val gridSize = remember(topics.size, configuration.screenWidthDp) {
        mutableStateOf(
            gridSpanCounts(
                horizontalSpacing,
                topics.size,
                columns,
                configuration.screenWidthDp,
            )
        )
    }

    // Overscroll effects are switched off for the grid, which gets a fixed height from
    // gridSpanCounts because a vertically scrolling lazy grid cannot be measured with the
    // unbounded height it would get inside the outer LazyColumn.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.height(gridSize.value.first.dp),
            verticalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
        ) {
            // Each chip gets the image height computed for this screen width and topic count.
            items(topics.size) { index ->
                TopicChip(topics[index], onEvent, gridSize.value.second)
            }
        }
    }
}

// Returns the grid height and the topic image height, both in dp.
private fun gridSpanCounts(
    horizontalSpacing: Int,
    size: Int,
    columns: Int,
    parentWidth: Int,
): Pair<Int, Int> {
    // 32: the 16 dp horizontal padding on both sides of the grid
    val cellWidth =
        (parentWidth - 32 - ((columns - 1) * horizontalSpacing)) / columns
    // Rounds up to whole rows: 7 topics over 3 columns give 2 + 1 = 3 rows.
    val rowCount = size.div(columns) + if (size % columns == 0) 0 else 1
    // Rows of square cells plus the gaps between rows and 4 dp more. Example: a 360 dp wide screen
    // gives a cellWidth of (360 - 32 - 16) / 3 = 104, so 7 topics give 3 * 104 + 2 * 8 + 4 = 332
    // dp.
    val minGridHeight = rowCount * cellWidth + (rowCount - 1) * horizontalSpacing + 4
    // Integer division, so an odd cell width loses its half; half of a 104 dp cell is 52 dp, used
    // as each chip's image height.
    val gridRowSize = cellWidth / 2
    return Pair(minGridHeight, gridRowSize)
}
