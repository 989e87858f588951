/*
 * Gives one entry point for releasing a BindingViewHolder: unbind checks the holder's class and
 * calls that class's own release method, which is detach, unbind or releaseScrollState.
 */
package app.ui.adapter

import app.list5.BindingViewHolder
import app.ui.viewholder.CardsViewHolder
import app.ui.viewholder.InfiniteCalendarCardsViewHolder
import app.ui.viewholder.GalleryViewHolder
import app.ui.viewholder.LandscapeCardsViewHolder
import app.ui.viewholder.OffersViewHolder
import app.ui.viewholder.PagesViewHolder
import app.ui.viewholder.ScrollableCardsViewHolder
import app.ui.viewholder.TopImageCardsViewHolder

/**
 * Calls the cleanup method of the view holders that have one.
 */
class HolderCleaner {
    fun unbind(holder: BindingViewHolder) {
        // Only the first matching branch runs, and with no else branch a holder of any other class
        // passes through with nothing called.
        when (holder) {
            is ScrollableCardsViewHolder -> holder.detach()
            is GalleryViewHolder -> holder.unbind()
            is PagesViewHolder -> holder.unbind()
            is CardsViewHolder -> holder.unbind()
            is InfiniteCalendarCardsViewHolder -> holder.detach()
            is LandscapeCardsViewHolder -> holder.releaseScrollState()
            is OffersViewHolder -> holder.releaseScrollState()
            is TopImageCardsViewHolder -> holder.detach()
        }
    }
}
