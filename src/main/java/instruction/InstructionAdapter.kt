/*
 * Shows instruction entries in a RecyclerView, with a text layout for introduction text items and
 * a card layout for step items. getItemViewType picks a view-type constant per item class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item back to
 * the class that holder expects. New lists arrive through setItems, which diffs them against the
 * current list.
 */
package instruction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.DataBindable
import app.di11.InstructionViewTypes
import app.instructions2.InstructionTextItem
import app.instructions2.InstructionStepItem
import app.instructions2.InstructionStepItemModel
import app.list5.DiffCallback
import app.ui.binding8.ItemCardBinding
import app.ui.binding8.ItemTextBinding

class InstructionAdapter : Adapter<ViewHolder>(), DataBindable<List<InstructionStepItem>> {

  private var items: List<InstructionStepItem> = emptyList()

  override fun getItemCount(): Int = items.size

  /**
   * Text items map to the IMAGE constant and step items to TEXT; onCreateViewHolder must pair
   * these constants with the same holders, or the casts in onBindViewHolder fail.
   */
  override fun getItemViewType(position: Int): Int = when (items[position]) {
    is InstructionTextItem -> InstructionViewTypes.IMAGE
    is InstructionStepItemModel -> InstructionViewTypes.TEXT
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = items[position]
    when (holder) {
      is IntroductionTextHolder -> holder.bind(item as InstructionTextItem)
      is StepItemHolder -> holder.bind(item as InstructionStepItemModel)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      InstructionViewTypes.IMAGE -> {
        val binding = ItemTextBinding.inflate(layoutInflater, parent, false)
        IntroductionTextHolder(binding)
      }
      InstructionViewTypes.TEXT -> {
        val binding = ItemCardBinding.inflate(layoutInflater, parent, false)
        StepItemHolder(binding)
      }
      else -> {
        // Any other view type throws IllegalStateException.
        error("ViewType not supported yet")
      }
    }
  }

  override fun setItems(data: List<InstructionStepItem>) {
    // The diff is computed against the old list before items is replaced and dispatched after, so
    // the adapter reports the new size while the update callbacks run.
    DiffUtil.calculateDiff(
      DiffCallback(this.items, data)
    ).also {
      this.items = data
      it.dispatchUpdatesTo(this)
    }
  }

  class IntroductionTextHolder(private val binding: ItemTextBinding) : ViewHolder(binding.root) {

    fun bind(data: InstructionTextItem) {
      binding.setItem(data)
      binding.executePendingBindings()
    }
  }

  class StepItemHolder(private val binding: ItemCardBinding) : ViewHolder(binding.rootLayout) {

    fun bind(data: InstructionStepItemModel) {
      binding.setItem(data)
      binding.executePendingBindings()
    }
  }
}
