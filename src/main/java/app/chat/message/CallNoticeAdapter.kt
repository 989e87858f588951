/*
 * Shows a mixed list of call notices, text items and message items in a RecyclerView, where a
 * message item switches between a collapsed card and an expanded view holding two nested lists.
 * getItemViewType chooses a layout id from the item's class and, for message items, from whether
 * its position is in expandedPositions. onCreateViewHolder maps that id to a holder, and
 * onBindViewHolder dispatches on the holder's type. setItems swaps the list, scrolls to the end
 * and expands the last message. Taps in the holders call expandItem or collapseItem, which update
 * expandedPositions, start a bounds transition, rebind the row and notify the listener.
 */
package app.chat.message

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentAdapter
import app.binding.DataBindable
import app.thread.message.ThreadMessageAdapter
import app.ui.binding2.CardContentBinding
import app.ui.binding2.FrameContainerBinding
import app.ui.binding2.ListScreenBinding
import app.ui.binding2.TextItemBinding
import app.ui.extensions.applyDecoration
import app.injection.AnimIds
import app.injection.DrawableIds
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import layouts.ChatLayoutIds

class CallNoticeAdapter(
    private val listener: MessageInteractionListener,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<CallNoticeListItem>> {

    /**
     * Set only while the adapter is attached. While it is null, the scroll in setItems and the
     * transition in animateItemChange are skipped.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Holds adapter indexes, not items, so an entry applies to whatever item sits at that index in
     * the current list.
     */
    private val expandedPositions = mutableSetOf<Int>()

    /**
     * Replaced as a whole by setItems. Every bind and type lookup reads from this list.
     */
    private var items: List<CallNoticeListItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is one of the layout ids returned by getItemViewType. Any other id, item_text
        // included, falls through to the plain text holder.
        return when (viewType) {
            ChatLayoutIds.item_message_collapsed -> ActionViewHolder(CardContentBinding.inflate(inflater, parent, false))
            ChatLayoutIds.item_message_expanded -> NestedListViewHolder(ListScreenBinding.inflate(inflater, parent, false))
            ChatLayoutIds.item_call_notice -> NoticeViewHolder(FrameContainerBinding.inflate(inflater, parent, false))
            else -> ItemModelViewHolder(TextItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both message holders implement ItemBinder, so the first branch serves them both. Each
        // cast holds because getItemViewType chose the holder from the class of this same item.
        when (holder) {
            is ItemBinder -> holder.bind(items[position] as MessageItem)
            is ItemModelViewHolder -> holder.bind(items[position] as TextItem)
            is NoticeViewHolder -> holder.bind(items[position] as CallNoticeItemModel)
        }
    }

    /**
     * The class checks run first, so a position in expandedPositions only matters for message
     * items. For example, if position 3 holds a MessageItem and 3 is in the set, the result is
     * item_message_expanded. getOrNull sends an out-of-range position to the expanded/collapsed
     * checks.
     */
    override fun getItemViewType(position: Int) = when {
        items.getOrNull(position) is TextItem -> ChatLayoutIds.item_text
        items.getOrNull(position) is CallNoticeItemModel -> ChatLayoutIds.item_call_notice
        expandedPositions.contains(position) -> ChatLayoutIds.item_message_expanded
        else -> ChatLayoutIds.item_message_collapsed
    }

    override fun getItemCount() = items.size

    override fun setItems(data: List<CallNoticeListItem>) {
        this.items = data
        // With an empty list, data.lastIndex is -1.
        recyclerView?.scrollToPosition(data.lastIndex)

        // show the last message expanded
        expandedPositions += items.lastIndex
        // Skips an empty list, where lastIndex is -1. The last item is expanded only if it is a
        // MessageItem; expandItem then also animates it and reports onItemClick.
        items.lastIndex.takeIf { it != -1 }?.let { position ->
            (data[position] as? MessageItem)?.let(::expandItem)
        }

        // The full refresh rebinds every row against the new list, after the single-row notify
        // made by expandItem.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    private fun collapseItem(item: MessageItem) {
        // indexOf compares with equals and gives the first equal item, or -1 if the item is
        // absent.
        val position = items.indexOf(item)
        expandedPositions -= position

        // The transition starts before the change is notified, so the layout pass that follows the
        // rebind is the one that gets animated.
        animateItemChange(item)

        // update item
        notifyItemChanged(position)
        listener.onItemCollapsed()
    }

    private fun expandItem(item: MessageItem) {
        val position = items.indexOf(item)
        expandedPositions += position

        animateItemChange(item)

        // update item
        notifyItemChanged(position)
        listener.onItemClick(item)
    }

    /**
     * beginDelayedTransition records the current bounds of the list's children and animates them
     * to the next layout. Only ChangeBounds runs, with an overshoot tension of 0.7. The targets
     * given by the item's date, description and product section keys are left out of it. Nothing
     * happens while the adapter is detached.
     */
    private fun animateItemChange(item: MessageItem) {
        recyclerView?.let { recyclerView ->
            val transitionSet = TransitionSet().apply {
                setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                setInterpolator(OvershootInterpolator(.7f))
                addTransition(ChangeBounds())
                excludeTarget(item.dateKey, true)
                excludeTarget(item.descriptionKey, true)
                excludeTarget(item.productSectionKey, true)
            }

            TransitionManager.beginDelayedTransition(recyclerView, transitionSet)
        }
    }

    /**
     * Collapsed message card. A tap on it expands the item.
     */
    private inner class ActionViewHolder(
        private val binding: CardContentBinding
    ) : RecyclerView.ViewHolder(binding.root), ItemBinder {

        override fun bind(itemModel: MessageItem) {
            binding.item = itemModel
            binding.executePendingBindings()

            binding.root.setOnClickListener { expandItem(itemModel) }
        }
    }

    /**
     * Expanded message row. The horizontal attachment list and the vertical thread list are set up
     * once in init, and holder reuse keeps them across binds.
     */
    inner class NestedListViewHolder(private val binding: ListScreenBinding) :
        RecyclerView.ViewHolder(binding.root), ItemBinder {

        val nestedAdapter = ThreadMessageAdapter()
        private val innerAdapter = AttachmentAdapter(listener)

        init {
            setupInnerList()
            setupNestedList()
        }

        private fun setupInnerList() {
            binding.listView.apply applyList@{
                adapter = innerAdapter

                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )

                context.applyDecoration(
                    drawableRes = DrawableIds.divider_no_color,
                    orientation = RecyclerView.VERTICAL
                ) {
                    this@applyList.addItemDecoration(it)
                }

                // Loaded here once and replayed on each bind by startLayoutAnimation.
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    context, AnimIds.layout_animation_horizontal
                )
            }
        }

        private fun setupNestedList() {
            binding.secondaryListView.apply {
                adapter = nestedAdapter

                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )

                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    context,
                    AnimIds.layout_animation_vertical
                )
            }
        }

        /**
         * executePendingBindings applies the bound values before both layout animations start. A
         * tap on the container collapses the row.
         */
        override fun bind(itemModel: MessageItem) {
            binding.apply {
                item = itemModel
                // Gives the binding a lifecycle so that observable values in the layout can update
                // while it is active.
                lifecycleOwner = this@CallNoticeAdapter.lifecycleOwner
                section = listener

                executePendingBindings()
            }.run {
                secondaryListView.startLayoutAnimation()
                listView.startLayoutAnimation()
            }

            binding.container.setOnClickListener { collapseItem(itemModel) }
        }
    }

    /**
     * Plain text row, bound through its item variable.
     */
    private inner class ItemModelViewHolder(
        private val binding: TextItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemModel: TextItem) {
            binding.item = itemModel
            binding.executePendingBindings()
        }
    }

    /**
     * Call notice row, bound through its model variable.
     */
    private inner class NoticeViewHolder(
        private val binding: FrameContainerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemModel: CallNoticeItemModel) {
            binding.model = itemModel
            binding.executePendingBindings()
        }
    }

    /**
     * Lets onBindViewHolder bind both message holder kinds through one branch.
     */
    private interface ItemBinder {
        fun bind(itemModel: MessageItem)
    }
}
