package de.braletix.app.style.ui.progress2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ComposeListBinding
import di.DimenIds
import progress.ProgressAdapter
import progress.ProgressItemDecoration
import progress.SkeletonComposable
import progress.ViewItem

/**
 * This progress view manages multiple item types and decides when to switch between skeleton (which
 * uses Compose) and recyclable items in an RecyclerView.
 *
 * It uses a result-like structure to describe certain progress states. This structure consists of an
 * interactive part (list of view items for custom rendering of complex layouts) and two static parts -
 * skeleton and progress items.
 */
class ProgressView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr
    ) {

  /**
   * Attaches the inflated layout directly to this FrameLayout.
   */
  private val binding = ComposeListBinding.inflate(LayoutInflater.from(context), this, true)
  private val adapter = ProgressAdapter()

  init {
    // Being clickable makes this view consume touches, so they do not reach views underneath while
    // it is shown.
    isClickable = true
    isFocusable = true
    // With no outline provider, no elevation shadow is drawn.
    outlineProvider = null
    with(binding) {
      recyclerView.adapter = adapter
      recyclerView.layoutManager = LinearLayoutManager(
          context,
          RecyclerView.VERTICAL,
          false
      )
      // Added once in init, because each further call would stack another decoration.
      recyclerView.addItemDecoration(ProgressItemDecoration(recyclerView.resources))
      composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
  }

  /**
   * Updates the internal view state by switching between item types.
   * @param item The next internal item object managed by this view.
   */
  fun setState(item: ViewItem) {
    // Show or hide view depending on whether there is a progress item to show.
    visibility = if (item == ViewItem.EmptyItem) GONE else VISIBLE

    when (item) {
      is ViewItem.SkeletonItem -> bindState(item.skeletonComposable)
      is ViewItem.ProgressItem -> showItems(buildItems(item))
      is ViewItem.InteractionItem -> showItems(item.items)
      // If the EmptyItem is to be rendered, we just hide this view but not change or clear the currently displayed items.
      ViewItem.EmptyItem -> {}
    }
  }

  /**
   * Builds a list of [ProgressView2ItemModel] from the given progress state.
   * @param item The progress relevant item state.
   */
  private fun buildItems(item: ViewItem.ProgressItem): List<ProgressView2ItemModel> {
    val result = mutableListOf<ProgressView2ItemModel>()

    // The animation always comes first and the title follows only when present, so the list has
    // one or two entries. The progress dimensions override the Animation defaults.
    result += ProgressView2ItemModel.AnimationItem(
        item.animation.iconRes,
        DimenIds.progress_animation_width,
        DimenIds.progress_animation_height
    )

    item.title?.let {
      result.add(ProgressView2ItemModel.TitleItem(it))
    }

    return result
  }
  /**
   * Renders the passed skeleton in the managed compose container and switches visibility
   * to show the compose view instead of the recycler view.
   */
  private fun bindState(skeleton: SkeletonComposable) {
    // Each call replaces any earlier composition content.
    binding.composeView.setContent { skeleton.Content() }
    binding.composeView.visibility = VISIBLE

    binding.recyclerView.visibility = GONE
    // Clears the adapter so the recycler holds no items while the skeleton is shown.
    adapter.submitList(emptyList())
  }

  /**
   * Renders the given progress items and passes them to the recycler view. When done, sets the recycler
   * view visibility to VISIBLE and the compose container's visibility to GONE.
   * @param items List of items to render.
   */
  private fun showItems(items: List<ProgressView2ItemModel>) {
    // Write list to adapter.
    adapter.submitList(items)
    // Switch visibilities
    binding.recyclerView.visibility = VISIBLE
    binding.composeView.let {
      it.visibility = View.GONE
      // When switching from compose to recycler view, clear the assigned content.
      it.disposeComposition()
    }
  }
}
