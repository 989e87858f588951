/*
 * Inflates one data-binding layout per row and binds each item through a pluggable callback.
 * setItems replaces the list either wholesale or through a DiffUtil diff. onBindViewHolder hands
 * the item at each position to ItemViewHolder, which calls onBindItemModel.
 */
package app.list5

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.DataBindable
import di.BindingVariables

class ItemAdapter<T>(
    private val layoutId: Int,
    private val diffProvider: ((List<T>, List<T>) -> DiffUtil.Callback)? = null,
    private val onBindItemModel: (ViewDataBinding, T) -> Unit = Companion::bindItemModel): RecyclerView.Adapter<ItemAdapter<T>.ItemViewHolder>(), DataBindable<List<T>> {

    private var items = listOf<T>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))
    }

    override fun setItems(data: List<T>) {
        when {
            // Without a diff provider, every row is treated as changed and rebound.
            diffProvider == null -> {
                items = data

                notifyDataSetChanged()
            }
            else -> DiffUtil.calculateDiff(diffProvider.invoke(items, data)).also {
                items = data

                it.dispatchUpdatesTo(this)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: T) {
            onBindItemModel(binding, model)
        }
    }

    companion object {
        /**
         * The default binder sets the layout's itemModel variable and runs pending bindings
         * immediately rather than on the next frame.
         */
        private fun <T> bindItemModel(binding: ViewDataBinding, model: T) {
            binding.run {
                setVariable(BindingVariables.itemModel, model)

                executePendingBindings()
            }
        }
    }
}
