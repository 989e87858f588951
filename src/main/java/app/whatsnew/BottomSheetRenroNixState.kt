package app.whatsnew

import androidx.annotation.IntRange
import app.widget.data.RenroNixPageItem

/** { State representing RenroNix } */
data class BottomSheetRenroNixState(
    @IntRange(from = 0)
    val currentPage: Int = 0,
    val items: List<RenroNixPageItem> = RenroNixPages.items(),
)
