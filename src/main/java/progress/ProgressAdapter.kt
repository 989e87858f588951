/*
 * Turns a list of ProgressView2ItemModel into RecyclerView rows. getItemViewType maps each model
 * subclass to a view type, and for buttons it also uses the style. onCreateViewHolder inflates a
 * data binding for that type or builds a plain view in code. onBindViewHolder then casts to the
 * binding or view that the type implies, so the two mappings must stay in step. ItemDiff lets
 * submitted lists update only the rows that changed.
 */
package progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.setUiText
import app.bindings.ProgressHintBinding
import app.bindings.ProgressImageBinding
import app.bindings.ProgressItemBinding
import app.bindings.ProgressLottieBinding
import app.bindings.ProgressTextBinding
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button.ButtonStyle

/**
 * The rows of a ProgressView2: each item type on its own row binding; buttons and check-list
 * lines are plain views.
 */
class ProgressAdapter : ListAdapter<ProgressView2ItemModel, ProgressAdapter.ItemViewHolder>(ItemDiff) {

    /**
     * binding is null for button and check-list rows, which are built in code; view is then the
     * row itself, otherwise the binding's root.
     */
    class ItemViewHolder(val view: View, val binding: ViewDataBinding?) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ProgressView2ItemModel.TitleItem -> TITLE
        is ProgressView2ItemModel.DescriptionItem -> DESCRIPTION
        is ProgressView2ItemModel.CheckListItem -> CHECK_LIST
        is ProgressView2ItemModel.AnimationItem -> ANIMATION
        is ProgressView2ItemModel.ImageItem -> IMAGE
        // The link styles are drawn as text buttons, the filled ones filled.
        is ProgressView2ItemModel.Button -> when (item.style) {
            ButtonStyle.LINK_ORANGE, ButtonStyle.LINK_GREY -> LINK_BUTTON
            ButtonStyle.FILLED_ORANGE, ButtonStyle.FILLED_WHITE -> BUTTON
        }
        is ProgressView2ItemModel.HintItem -> HINT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Title, description, animation, image and hint rows inflate a binding without attaching
        // it, because RecyclerView attaches the row itself; the remaining types yield null.
        val binding: ViewDataBinding? = when (viewType) {
            TITLE -> ProgressTextBinding.inflate(inflater, parent, false)
            DESCRIPTION -> ProgressItemBinding.inflate(inflater, parent, false)
            ANIMATION -> ProgressLottieBinding.inflate(inflater, parent, false)
            IMAGE -> ProgressImageBinding.inflate(inflater, parent, false)
            HINT -> ProgressHintBinding.inflate(inflater, parent, false)
            else -> null
        }
        // With no binding, BUTTON gets a filled MaterialButton, LINK_BUTTON one in the theme's
        // borderless style, and CHECK_LIST, the only other type, a MaterialTextView.
        val view = binding?.root ?: when (viewType) {
            BUTTON -> MaterialButton(parent.context)
            LINK_BUTTON -> MaterialButton(parent.context, null, R.attr.borderlessButtonStyle)
            else -> MaterialTextView(parent.context)
        }
        if (binding == null) {
            // Views built in code carry no layout params of their own; full width and wrapped
            // height make them span the list.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ItemViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ProgressView2ItemModel.TitleItem -> (holder.binding as ProgressTextBinding).setItem(item)
            is ProgressView2ItemModel.DescriptionItem -> (holder.binding as ProgressItemBinding).setItem(item)
            is ProgressView2ItemModel.AnimationItem -> (holder.binding as ProgressLottieBinding).setModel(item)
            is ProgressView2ItemModel.ImageItem -> (holder.binding as ProgressImageBinding).setItem(item)
            is ProgressView2ItemModel.HintItem -> (holder.binding as ProgressHintBinding).setItem(item)
            is ProgressView2ItemModel.CheckListItem -> (holder.view as TextView).setText(item.text)
            is ProgressView2ItemModel.Button -> (holder.view as MaterialButton).apply {
                setUiText(item.text)
                isEnabled = item.isEnabled
                // A recycled button gets a new listener on each bind, so a tap reports the item
                // bound now, not an earlier one.
                setOnClickListener { item.notifyListener() }
            }
        }
        // Applies the new item at once rather than on the next frame, so the row is measured with
        // its content; rows without a binding skip this.
        holder.binding?.executePendingBindings()
    }

    private object ItemDiff : DiffUtil.ItemCallback<ProgressView2ItemModel>() {
        /**
         * Any two models of the same class match, e.g. an old Button and a new Button. The row is
         * then treated as changed rather than removed and inserted, and its contents are compared
         * with equals.
         */
        override fun areItemsTheSame(oldItem: ProgressView2ItemModel, newItem: ProgressView2ItemModel): Boolean =
            oldItem::class == newItem::class

        override fun areContentsTheSame(oldItem: ProgressView2ItemModel, newItem: ProgressView2ItemModel): Boolean =
            oldItem == newItem
    }

    /**
     * View type ids; each must be distinct, since onCreateViewHolder picks the row's layout by
     * this value alone.
     */
    private companion object {
        const val TITLE = 0
        const val DESCRIPTION = 1
        const val CHECK_LIST = 2
        const val ANIMATION = 3
        const val IMAGE = 4
        const val BUTTON = 5
        const val HINT = 6
        const val LINK_BUTTON = 7
    }
}
