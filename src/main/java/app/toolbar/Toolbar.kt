/*
 * Builds a flat app bar from a TopAppBar and a linear progress indicator stacked in a Box. It
 * shows an optional single-line title, an optional navigation button and one control for each
 * ToolbarAction, in list order. Each sealed action subtype gets its own kind of button, and each
 * click calls that action's onAction. Progress visibility is read from LocalProgressState in the
 * composition rather than passed in.
 */
package app.toolbar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.modifier.passthrough
import app.progress.LocalProgressState
import app.resources.R
import app.text.TextWrapper
import app.ui.util.resolveText
import ui.typography.Typography

/**
 * With every default left in place, this draws a back arrow whose click does nothing, with no
 * title and no actions.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    actions: List<ToolbarAction> = emptyList(),
    showNavigation: Boolean = true,
    navigationIcon: ImageVector = Icons.Filled.ArrowBack,
    title: TextWrapper? = null,
    onNavigationClick: () -> Unit = {}
) {
    // The Box lets the progress indicator be stacked over the bar and aligned to its bottom edge.
    Box {
        // The caller's modifier goes to TopAppBar through passthrough(), not to the outer Box.
        // Zero elevation keeps the bar flat.
        TopAppBar(
            title = {
                title?.let {
                    // A null title leaves the title slot empty. A long title is cut to one line
                    // ending in an ellipsis.
                    Text(
                        text = it.resolveText(),
                        color = colorResource(R.color.toolbar_content),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.headlineSmall
                    )
                }
            },
            modifier = modifier.passthrough(),
            navigationIcon = navigationButton(
                showNavigation = showNavigation,
                navigationIcon = navigationIcon,
                onClick = onNavigationClick
            ),
            actions = {
                for (action in actions) {
                    // The actions slot is a row, which is what allows the vertical centering on
                    // text buttons below. Each subtype needs its own branch here. BorderIconAction
                    // passes its badge flag to AnimatedAction as enabled.
                    when (action) {
                        is ToolbarAction.BorderIconAction -> AnimatedAction(
                            iconRes = action.icon,
                            labelRes = action.contentDescription,
                            enabled = action.isBadgeVisible,
                            onClick = { action.onAction() }
                        )
                        is ToolbarAction.IconToolbarAction -> IconButton(onClick = { action.onAction() }) {
                            // The content description is resolved from a string resource so the
                            // icon-only button has an accessible label.
                            Icon(painterResource(action.icon), contentDescription = stringResource(action.contentDescription))
                        }
                        is ToolbarAction.TextToolbarAction -> TextButton(
                            onClick = { action.onAction() },
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(48.dp)
                                .padding(end = 8.dp)
                        ) {
                            // Text actions use the caption style and their own color resource,
                            // unlike the title.
                            Text(
                                text = action.title.resolveText(),
                                color = colorResource(R.color.toolbar_action_text),
                                style = Typography.caption
                            )
                        }
                    }
                }
            },
            backgroundColor = colorResource(R.color.toolbar_background),
            elevation = 0.dp
        )
        // Fades in over the bottom edge of the toolbar while the progress state is visible.
        AnimatedVisibility(
            visible = LocalProgressState.current.isVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // No progress value is given, so the bar runs as an indeterminate animation.
            LinearProgressIndicator()
        }
    }
}

/**
 * The lint check is suppressed because this composable returns a value and is therefore named in
 * lowercase.
 */
@SuppressLint("ComposableNaming")
@Composable
private fun navigationButton(
    showNavigation: Boolean = true,
    navigationIcon: ImageVector,
    onClick: () -> Unit = {},
): (@Composable () -> Unit)? {
    // Returning null rather than an empty lambda makes TopAppBar leave out the navigation slot
    // entirely.
    if (!showNavigation) return null
    return {
        // The icon uses the toolbar content color, matching the title text.
        IconButton(onClick = { onClick() }) {
            Icon(
                imageVector = navigationIcon,
                contentDescription = stringResource(R.string.navigation_content_description),
                tint = colorResource(R.color.toolbar_content)
            )
        }
    }
}
