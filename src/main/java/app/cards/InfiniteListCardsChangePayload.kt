/*
 * Wraps a list of new card item models in a DelegatingListAdapter.TimestampedHolder.
 */
package app.cards

import app.card.model.InfiniteAttributedListCardItemModel
import app.ui.adapter.DelegatingListAdapter

/**
 * Data-class equality and hashing compare only newItems, not any state inherited from
 * TimestampedHolder.
 */
data class InfiniteListCardsChangePayload(
    val newItems: List<InfiniteAttributedListCardItemModel>
) : DelegatingListAdapter.TimestampedHolder()
