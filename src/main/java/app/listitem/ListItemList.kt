package app.listitem

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import app.call.di.ComposeContentHolder
import app.display.ScreenType
import app.favorite.state.ListItem
import app.list5.BindingViewHolder
import app.modifier.onVisible
import app.scroll.ScrollStateHolder
import app.ui.adapter.ItemBinder
import app.ui.adapter.ViewHolderFactory
import ui.state.ViewState
import ui.state.lazyStateContent

/**
 * Draws the content list items of a Compose list with the same holders and binder that
 * DelegatingListAdapter uses. No list item of this app shows insurance steps, so
 * isInsuranceStepsEnabled changes nothing yet.
 */
class ListItemState(val isInsuranceStepsEnabled: Boolean, private val holderFactory: ViewHolderFactory) {

    private val binder = ItemBinder()

    fun createHolder(parent: FrameLayout, viewType: Int): BindingViewHolder =
        holderFactory.createViewHolder(LayoutInflater.from(parent.context), parent, viewType, false)

    fun bind(holder: BindingViewHolder, item: ListItem) = binder.bindItem(holder, item, emptyList())
}

@Composable
fun rememberListItemState(isInsuranceStepsEnabled: Boolean): ListItemState {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    return remember(isInsuranceStepsEnabled, lifecycleOwner) {
        ListItemState(
            isInsuranceStepsEnabled,
            ViewHolderFactory(lifecycleOwner, null, ScrollStateHolder(null), ScreenType(context)),
        )
    }
}

/**
 * One lazy item per list item (a shimmer placeholder while loading); onEvent gets the index of
 * each item that becomes visible.
 */
fun LazyListScope.showListSkeleton(
    listItems: ViewState<List<ListItem>>,
    state: ListItemState,
    onEvent: (Int) -> Unit,
) = lazyStateContent(state = listItems, skeleton = ComposeContentHolder.composableContent) { items ->
    items(items.size) { index ->
        val item = items[index]
        // A new view type needs a new holder, so the view is keyed by it.
        key(item.viewType) {
            AndroidView(
                modifier = Modifier.fillMaxWidth().onVisible { onEvent(index) },
                factory = { context ->
                    FrameLayout(context).apply {
                        val holder = state.createHolder(this, item.viewType)
                        tag = holder
                        addView(holder.itemView)
                    }
                },
                update = { parent -> state.bind(parent.tag as BindingViewHolder, item) },
            )
        }
    }
}
