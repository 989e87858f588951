/*
 * Draws a white bottom bar with a divider along its top edge and one Material navigation item for
 * each entry in items, highlighting the entry whose id equals the current destination's id. A tap
 * calls onTabReselect when the tapped entry is already selected and onTabSelect with that entry
 * otherwise. SALES and EXPERT entries wrap their icon in an orange badge while their State holds
 * text, and every other entry shows only its icon. The State values are read during composition,
 * so the bar recomposes when the destination or a badge text changes.
 */
package bottomnav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem as MaterialBottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import de.braletix.app.BottomNavigationItem
import de.braletix.app.R
import app.text.TextWrapper
import ui.typography.Typography as AppTypography
import app.ui.util.resolveText

@Composable
public fun BottomNavigationBar(
    badgeExpert: State<TextWrapper?>,
    badgeSales: State<TextWrapper?>,
    currentDestination: State<NavDestination?>,
    items: List<BottomNavigationItem>,
    onTabReselect: () -> Unit,
    onTabSelect: (BottomNavigationItem) -> Unit,
) {
    // The Box stacks the divider and the bar, and top alignment draws the divider over the bar's
    // upper edge.
    Box(modifier = Modifier.background(color = Color.White)) {
        Divider(
            modifier = Modifier.align(Alignment.TopCenter),
            color = colorResource(R.color.divider)
        )

        // Zero elevation drops the bar's shadow, which leaves the divider as the only line between
        // the bar and the content above it.
        BottomNavigation(
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = Color.White,
            contentColor = Color.White,
            elevation = 0.dp
        ) {
            // Items are drawn in list order, and each item's selection is recomputed on every
            // composition from the current destination.
            items.forEach { item ->
                val isSelected = currentDestination.value?.id == item.id
                // The click lambda is remembered with isSelected, both callbacks and the item as
                // keys. It is rebuilt only when one of them changes, so a tab never keeps a select
                // or reselect choice from an earlier composition.
                MaterialBottomNavigationItem(
                    selectedContentColor = colorResource(R.color.orange),
                    unselectedContentColor = colorResource(R.color.grey900),
                    selected = isSelected,
                    // Tapping the already selected tab counts as a reselect
                    onClick = remember(isSelected, onTabReselect, onTabSelect, item) {
                        {
                            if (isSelected) {
                                onTabReselect()
                            } else {
                                onTabSelect(item)
                            }
                        }
                    },
                    icon = {
                        when (item) {
                            // SALES and EXPERT each read only their own badge State, so a change
                            // to one badge text does not touch the other tab.
                            BottomNavigationItem.SALES -> {
                                BadgedTabItem(
                                    item = item,
                                    text = badgeSales.value
                                )
                            }
                            BottomNavigationItem.EXPERT -> {
                                BadgedTabItem(
                                    item = item,
                                    text = badgeExpert.value
                                )
                            }
                            else -> {
                                // Entries other than SALES and EXPERT never get a badge.
                                TabItem(item = item)
                            }
                        }
                    },
                    label = {
                        item.title?.let { title ->
                            Text(
                                style = AppTypography.label,
                                text = stringResource(title),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Loads the icon from item.icon, and uses the title string as the content description, or an empty
 * string when the title is null.
 */
@Composable
private fun TabItem(
    item: BottomNavigationItem
) {
    Icon(
        painter = painterResource(item.icon),
        contentDescription = item.title?.let { stringResource(it) }.orEmpty()
    )
}

/**
 * The opt-in permits the BadgedBox and Badge calls below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BadgedTabItem(
    item: BottomNavigationItem,
    text: TextWrapper? = null
) {
    if (text != null) {
        BadgedBox(
            badge = {
                Badge(backgroundColor = colorResource(R.color.orange)) {
                    // The text is white on the orange badge, and the wrapper goes through
                    // resolveText to get the string that is shown.
                    Text(
                        color = colorResource(R.color.white),
                        text = resolveText(text)
                    )
                }
            }
        ) {
            TabItem(item = item)
        }
    } else {
        // Without badge text the tab looks the same as a plain TabItem.
        TabItem(item = item)
    }
}
