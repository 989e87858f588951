/*
 * Shows a list of opening times in a RecyclerView, binding each entry through data binding and
 * giving the first row a highlight text appearance and color. Each view holder records the default
 * styling of its two text views when it is created. It restores that styling for every other row,
 * because holders are reused and one last bound at position 0 would otherwise keep the highlight.
 * New lists arrive through setItems, which diffs them against the current list.
 */
package storelist

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding.DataBindable
import app.binding2.ItemTextBinding
import app.list5.DiffCallback
import app.stores.OpeningInfoQuery.OpeningTime
import di.ButtonStyle
import di.ColorIds

internal class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>(),
    DataBindable<List<OpeningTime>> {

    private var items = emptyList<OpeningTime>()

    inner class ItemViewHolder(
        private val binding: ItemTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Captured from the freshly inflated layout before any highlight is applied, so these
        // values are the defaults that non-first rows return to.
        private val firstColors = binding.firstText.textColors
        private val firstSize = binding.firstText.textSize
        private val firstTypeface = binding.firstText.typeface
        private val firstLetterSpacing = binding.firstText.letterSpacing
        private val secondColors = binding.secondText.textColors
        private val secondSize = binding.secondText.textSize
        private val secondTypeface = binding.secondText.typeface
        private val secondLetterSpacing = binding.secondText.letterSpacing

        fun bind(item: OpeningTime, position: Int) {
            binding.setItem(item)
            binding.executePendingBindings()
            if (position == 0) {
                val highlightColor = ContextCompat.getColor(binding.firstText.context, ColorIds.highlight)
                TextViewCompat.setTextAppearance(binding.firstText, ButtonStyle.highlightText)
                // Set after the appearance so that this explicit color overrides whatever color
                // the highlight style itself sets.
                binding.firstText.setTextColor(highlightColor)
                TextViewCompat.setTextAppearance(binding.secondText, ButtonStyle.highlightText)
                binding.secondText.setTextColor(highlightColor)
            } else {
                binding.firstText.setTextColor(firstColors)
                // textSize is read back in pixels, so it is restored with COMPLEX_UNIT_PX; the
                // default unit would treat the pixel value as scaled units and enlarge the text.
                binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstSize)
                binding.firstText.typeface = firstTypeface
                binding.firstText.letterSpacing = firstLetterSpacing
                binding.secondText.setTextColor(secondColors)
                binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondSize)
                binding.secondText.typeface = secondTypeface
                binding.secondText.letterSpacing = secondLetterSpacing
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun setItems(data: List<OpeningTime>) {
        // The diff is taken while items still holds the old list, and updates are dispatched only
        // after the swap, so rebinds caused by the dispatch read the new list.
        val result = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        result.dispatchUpdatesTo(this)
    }
}
