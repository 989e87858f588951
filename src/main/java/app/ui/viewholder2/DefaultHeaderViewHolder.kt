/*
 * Wraps a header row's frame; it has no bind method, so no per-item data is set.
 */
package app.ui.viewholder2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding5.FrameLayoutBinding

data class DefaultHeaderViewHolder(
    private val binding: FrameLayoutBinding
) : RecyclerView.ViewHolder(binding.frame)
