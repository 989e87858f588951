/*
 * Draws a collapsing toolbar as two layers stacked in a Box: a background layer sized through the
 * animation state, and a transparent app bar drawn over it. The app bar sits below the status bar
 * and moves with the current over-scroll offset. It shows an optional one-line title and icon
 * actions whose colors come from the animation state.
 */
package app.home.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.statusBarHeightDp
import app.modifier.OverScrollState
import app.text.TextWrapper
import app.toolbar.AnimatedAction
import app.toolbar.ToolbarAction
import di.ColorIds
import app.ui.util.localInsets as currentWindowInsets
import app.ui.util.resolve
import ui.typography.Typography

@Composable
fun TopBar(
    list: List<ToolbarAction> = emptyList(),
    animationState: ToolbarAnimationState,
    title: State<TextWrapper?>,
    overScrollState: OverScrollState
) {
    // Box draws its children in order, so the background layer is painted first and the
    // transparent TopAppBar lands on top of it.
    Box {
        // Status bar height in dp from the current window insets, used in the app bar's top
        // padding.
        val statusBarHeight = statusBarHeightDp(currentWindowInsets())
        // Background layer: the shrinking modifier is chained before fillMaxWidth and background,
        // so the filled area follows the animation state.
        Box(
            Modifier
                .then(animationState.getShrinkingModifier())
                .fillMaxWidth()
                .background(colorResource(id = ColorIds.toolbarBackground))
        ) {
            // Pinned to the bottom edge of the background layer, so the divider moves with that
            // layer as it changes size.
            Divider(
                Modifier.align(Alignment.BottomCenter),
                color = colorResource(id = ColorIds.toolbarDivider)
            )
        }
        // Top padding adds the status bar height and the over-scroll offset, e.g. 24 + 10 gives
        // 34dp; zero elevation and a transparent background leave the layer underneath visible.
        TopAppBar(
            title = {
                title.value?.let {
                    // When title.value is null the title slot stays empty.
                    Text(
                        it.resolve(),
                        animationState.getCollapsedModifier(),
                        color = colorResource(id = ColorIds.toolbarTitle),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.titleLarge
                    )
                }
            },
            modifier = Modifier.padding(top = statusBarHeight.dp + overScrollState.offset.dp),
            actions = {
                list.forEachIndexed { index, action ->
                    val endPadding = if (index == list.lastIndex) 8.dp else 0.dp
                    // Only BorderIconAction items are drawn; other kinds produce nothing. Only the
                    // last index gets 8dp end padding.
                    when (action) {
                        is ToolbarAction.BorderIconAction -> {
                            AnimatedAction(
                                modifier = Modifier.padding(end = endPadding),
                                iconRes = action.icon,
                                onClick = { action.onAction() },
                                contentColor = animationState.getEndColor(),
                                containerColor = animationState.getStartColor(),
                                labelRes = action.contentDescription,
                                enabled = action.isBadgeVisible
                            )
                        }

                        else -> Unit
                    }
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
        )
    }
}
