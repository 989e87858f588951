/*
 * Renders a raffle form as a RecyclerView of FormElementModel entries, each with its own row
 * layout. The model's viewType picks the holder class in onCreateViewHolder, and onBindViewHolder
 * casts the model to the type that holder binds, so each viewType must stay paired with one model
 * class. Updates are diffed with RaffleDiffCallback.
 */
package list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.form.item.CardSelectElementItemModel
import app.form.item.LorraDorElementItemModel
import app.form.item.ConsentFormItemModel
import app.form.item.DisclaimerItemModel
import app.form.item.FormElementHeaderItemModel
import app.form.item.FormElementModel
import app.form.item.FormStepButtonItemModel
import app.form.item.ImageInputElementItemModel
import app.form.item.InputItem
import app.form.item.ListElementModel
import app.form.item.ScratchGameElementModel
import app.ui.binding6.ActionButtonBinding
import app.ui.binding6.LorraDorBinding
import app.ui.binding6.GridElementBinding
import app.ui.binding6.InputLayoutBinding
import app.ui.binding6.ListBinding
import app.ui.binding6.ListElementBinding
import app.ui.binding6.RecyclerBinding
import app.ui.binding6.ScratchGameBinding
import app.ui.binding6.TextItemBinding
import app.ui.binding6.TwoTextItemBinding
import ui.viewholder.LorraDorElementViewHolder
import ui.viewholder.ElementViewHolder
import ui.viewholder.GridElementViewHolder
import ui.viewholder.GridItemViewHolder
import ui.viewholder.ItemModelViewHolder
import ui.viewholder.ListElementViewHolder
import ui.viewholder.ScratchGameElementViewHolder
import ui.viewholder.SeparatedListViewHolder
import ui.viewholder.SimpleItemViewHolder
import ui.viewholder.TextInputElementViewHolder

class RaffleFormAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<FormElementModel>> {

    private var items: List<FormElementModel> = listOf()

    /**
     * Because RaffleDiffCallback matches rows by viewType, a replaced element of the same type is
     * reported as a change to that row and rebound in place. The new list is stored before
     * dispatch so that getItemCount agrees with the updates.
     */
    override fun setItems(data: List<FormElementModel>) {
        val diffResult = DiffUtil.calculateDiff(RaffleDiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 0 to 9 map to dedicated layouts except 3; type 3 and every unlisted type fall
        // through to ElementViewHolder, so viewType 3 or 10 gets a TwoTextItemBinding row.
        return when (viewType) {
            0 -> GridItemViewHolder(ListBinding.inflate(inflater, parent, false))
            1 -> ItemModelViewHolder(ActionButtonBinding.inflate(inflater, parent, false))
            2 -> TextInputElementViewHolder(InputLayoutBinding.inflate(inflater, parent, false))
            4 -> GridElementViewHolder(GridElementBinding.inflate(inflater, parent, false))
            5 -> ListElementViewHolder(ListElementBinding.inflate(inflater, parent, false))
            6 -> SeparatedListViewHolder(RecyclerBinding.inflate(inflater, parent, false))
            7 -> SimpleItemViewHolder(TextItemBinding.inflate(inflater, parent, false))
            8 -> ScratchGameElementViewHolder(ScratchGameBinding.inflate(inflater, parent, false))
            9 -> LorraDorElementViewHolder(LorraDorBinding.inflate(inflater, parent, false))
            else -> ElementViewHolder(TwoTextItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        // Each cast relies on the viewType pairing: a model with viewType 2, for example, gets a
        // TextInputElementViewHolder and must be an InputItem, or the cast throws
        // ClassCastException. ElementViewHolder receives every unlisted type and expects a
        // FormElementHeaderItemModel.
        when (holder) {
            is GridItemViewHolder -> holder.bind(model as CardSelectElementItemModel)
            is ItemModelViewHolder -> holder.bind(model as FormStepButtonItemModel)
            is ListElementViewHolder -> holder.bind(model as ListElementModel)
            is GridElementViewHolder -> holder.bind(model as ImageInputElementItemModel)
            is TextInputElementViewHolder -> holder.bind(model as InputItem)
            is ElementViewHolder -> holder.bind(model as FormElementHeaderItemModel)
            is SeparatedListViewHolder -> holder.bind(model as ConsentFormItemModel)
            is ScratchGameElementViewHolder -> holder.bind(model as ScratchGameElementModel)
            is SimpleItemViewHolder -> holder.bind(model as DisclaimerItemModel)
            is LorraDorElementViewHolder -> holder.bind(model as LorraDorElementItemModel)
        }
    }

    /**
     * The model supplies its own view type, so the number it reports decides both the layout that
     * is inflated and the cast applied in onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun getItemCount(): Int = items.size
}
