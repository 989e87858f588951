/*
 * Computes the vertical gap above and below one list item as a Rect, where only top and bottom are
 * set and left and right stay zero. The four base spacings are read from dimension resources once,
 * at construction. getItemOffsets starts both sides at the common spacing, then applies the first
 * and last position rules, then the rule for a preceding divider. Last, at most one view-type
 * branch runs, and it may overwrite any of those values, so a later assignment always wins. The
 * caller supplies the item's type, its neighbours' types, the item count and the position for each
 * item.
 */
package app.spacing

import android.content.res.Resources
import android.graphics.Rect
import app.factory.DimenIds
import app.favorite.state.ListItem

/**
 * hasTopSpacing and hasBottomSpacing decide whether the first and last items get their dedicated
 * spacing or zero. includeHeader only matters for a header item's top.
 */
class ItemOffsets(
    private val resources: Resources,
    private val includeHeader: Boolean = true,
    private val hasTopSpacing: Boolean = true,
    private val hasBottomSpacing: Boolean = true,
) {
    /**
     * Resolved once here, so each instance keeps the pixel sizes from the resources it was built
     * with.
     */
    private val spacing = resources.getDimensionPixelSize(DimenIds.itemSpacing)
    private val firstTopSpacing = resources.getDimensionPixelSize(DimenIds.firstItemTopSpacing)
    private val lastBottomSpacing = resources.getDimensionPixelSize(DimenIds.lastItemBottomSpacing)
    /**
     * Used only as the bottom of a spacedCard or preListItem that is directly followed by a
     * listItem.
     */
    private val bottomSpacing = resources.getDimensionPixelSize(DimenIds.preListItemBottomSpacing)

    fun getItemOffsets(viewType: Int?, previousViewType: Int?, nextViewType: Int?, itemCount: Int, position: Int): Rect {
        val rect = Rect()

        rect.bottom = spacing
        rect.top = spacing

        val isFirst = position == 0
        // With itemCount 0 this compares against -1 and is false for any non-negative position.
        // With one item, the same position is both first and last.
        val isLast = position == itemCount - 1

        if (isFirst) {
            rect.top = if (hasTopSpacing) {
                firstTopSpacing
            } else {
                0
            }
        }

        if (isLast) {
            rect.bottom = if (hasBottomSpacing) {
                lastBottomSpacing
            } else {
                0
            }
        }

        // This runs before the type branches. A branch that sets top unconditionally, such as
        // paddedItem or stackedItem, replaces this zero.
        if (previousViewType == ListItem.ViewTypes.divider()) {
            rect.top = 0
        }

        // Dividers and group headers lose their bottom gap even when they are the last item, which
        // overrides hasBottomSpacing.
        if (viewType == ListItem.ViewTypes.divider() || viewType == ListItem.ViewTypes.groupHeader()) {
            rect.bottom = 0
        } else if (viewType == ListItem.ViewTypes.titledItem()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.sectionTitleGapSpacing)
            }
        } else if (viewType == ListItem.ViewTypes.titledCard()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.titledCardTopSpacing)
            }
        } else if (viewType == ListItem.ViewTypes.sectionTitle()) {
            // A title followed by any of these types gets no bottom gap. The next item's own top
            // rule, for example sectionTitleGapSpacing, then sets the whole gap.
            if (nextViewType == ListItem.ViewTypes.groupHeader() || nextViewType == ListItem.ViewTypes.groupItem() || nextViewType == ListItem.ViewTypes.titledItem() || nextViewType == ListItem.ViewTypes.subHeader() || nextViewType == ListItem.ViewTypes.banner() || nextViewType == ListItem.ViewTypes.stackedCard() || nextViewType == ListItem.ViewTypes.titledCard() || nextViewType == ListItem.ViewTypes.preListItem() || nextViewType == ListItem.ViewTypes.listHeader() || nextViewType == ListItem.ViewTypes.chainedItem() || nextViewType == ListItem.ViewTypes.spacedCard()) {
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.stackedItem()) {
            // top is always reassigned here, so a stackedItem at position 0 never gets
            // firstTopSpacing. In a run A, B, C, A gets top spacing and bottom 0, B gets 0 and 0,
            // and C gets top 0 with the normal bottom.
            if (previousViewType != ListItem.ViewTypes.stackedItem() && previousViewType != ListItem.ViewTypes.divider()) {
                rect.top = spacing
            } else {
                rect.top = 0
            }

            if (nextViewType == ListItem.ViewTypes.stackedItem()) {
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.spacedItem()) {
            // A literal pixel value, unlike the other gaps, which come from resources. It also
            // replaces the last-item bottom.
            rect.bottom = 60
        } else if (viewType == ListItem.ViewTypes.edgeToEdgeItem()) {
            // Edge-to-edge items sit flush with the list edges whatever hasTopSpacing and
            // hasBottomSpacing say.
            if (isFirst) {
                rect.top = 0
            }

            if (isLast) {
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.groupItem()) {
            if (previousViewType == ListItem.ViewTypes.groupItem() || previousViewType == ListItem.ViewTypes.groupHeader()) {
                rect.top = 0
            }

            if (nextViewType == ListItem.ViewTypes.groupItem()) {
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.chainedItem()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.sectionTitleGapSpacing)
            }

            if (previousViewType == ListItem.ViewTypes.chainedItem()){
                rect.top = 0
            }

            if (nextViewType == ListItem.ViewTypes.chainedItem()){
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.chainedItemTail()) {
            // The bottom is always replaced, including on the last item. It is the gap spacing
            // between consecutive tails and the end spacing after the final tail.
            rect.bottom = if (nextViewType == ListItem.ViewTypes.chainedItemTail()) {
                resources.getDimensionPixelSize(DimenIds.chainedItemGapSpacing)
            } else {
                resources.getDimensionPixelSize(DimenIds.chainedItemEndSpacing)
            }

            // A tail joins directly under a chainedItem or another tail.
            if (previousViewType == ListItem.ViewTypes.chainedItem() || previousViewType == ListItem.ViewTypes.chainedItemTail()) {
                rect.top = 0
            }
        } else if (viewType == ListItem.ViewTypes.spacedCard() || viewType == ListItem.ViewTypes.preListItem()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.sectionTitleGapSpacing)
            }

            if (nextViewType == ListItem.ViewTypes.listItem()) {
                rect.bottom = bottomSpacing
            }
        } else if (viewType == ListItem.ViewTypes.listHeader()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.listItemTopSpacing)
            }

            // The bottom is always set, so a listHeader at the last position ignores
            // lastBottomSpacing.
            rect.bottom = if (nextViewType == ListItem.ViewTypes.listItem()) {
                resources.getDimensionPixelSize(DimenIds.listHeaderBottomSpacing)
            } else {
                resources.getDimensionPixelSize(DimenIds.listHeaderDefaultBottomSpacing)
            }
        } else if (viewType == ListItem.ViewTypes.listItem()) {
            if (previousViewType == ListItem.ViewTypes.listLead() || previousViewType == ListItem.ViewTypes.listIntro() || previousViewType == ListItem.ViewTypes.stackedItem() || previousViewType == ListItem.ViewTypes.listHeader()) {
                rect.top = 0
            }

            if (nextViewType == ListItem.ViewTypes.listItem()) {
                rect.bottom = 0
            }

            // This runs after the zero rule above. In consecutive listItems, the earlier one has
            // bottom 0 and the later one gets listItemTopSpacing as its top, so the gap between
            // them is that single value.
            if (previousViewType == ListItem.ViewTypes.listItem()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.listItemTopSpacing)
            }
        } else if (viewType == ListItem.ViewTypes.banner()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.bannerTopSpacing)
            }

            // Banners always use their own bottom, even as the last item.
            rect.bottom = resources.getDimensionPixelSize(DimenIds.bannerBottomSpacing)
        } else if (viewType == ListItem.ViewTypes.stackedCard()) {
            // Consecutive stackedCards touch: the earlier card's bottom and the later card's top
            // are both 0.
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.stackedCardTopSpacing)
            } else if (previousViewType == ListItem.ViewTypes.stackedCard()) {
                rect.top = 0
            }

            if (nextViewType == ListItem.ViewTypes.stackedCard()) {
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.paddedItem()) {
            rect.bottom = resources.getDimensionPixelSize(DimenIds.paddedItemSpacing)
            rect.top = resources.getDimensionPixelSize(DimenIds.paddedItemSpacing)
        } else if (viewType == ListItem.ViewTypes.extraSpacedItem()) {
            rect.bottom = resources.getDimensionPixelSize(DimenIds.extraSpacedItemBottomSpacing)
        } else if (viewType == ListItem.ViewTypes.header()) {
            // A header's bottom is always 0. Its top is zeroed only when includeHeader is false,
            // and otherwise keeps the first-item or common spacing.
            if (!includeHeader) {
                rect.top = 0
            }
            rect.bottom = 0
        } else if (viewType == ListItem.ViewTypes.headerItem()) {
            // A headerItem touches a header, a subHeader or another headerItem above it, and
            // touches a following headerItem below it.
            if (previousViewType == ListItem.ViewTypes.header()) {
                rect.top = 0
            }
            if (previousViewType == ListItem.ViewTypes.headerItem()) {
                rect.top = 0
            }
            if (previousViewType == ListItem.ViewTypes.subHeader()) {
                rect.top = 0
            }

            if (nextViewType == ListItem.ViewTypes.headerItem()) {
                rect.bottom = 0
            }
        } else if (viewType == ListItem.ViewTypes.subHeader()) {
            if (previousViewType == ListItem.ViewTypes.sectionTitle()) {
                rect.top = resources.getDimensionPixelSize(DimenIds.sectionTitleGapSpacing)
            }
            rect.bottom = 0
        } else if (viewType == ListItem.ViewTypes.lastPaddedItem() && isLast) {
            rect.bottom = resources.getDimensionPixelSize(DimenIds.lastPaddedItemBottomSpacing)
        }

        return rect
    }
}
