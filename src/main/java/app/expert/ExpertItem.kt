package app.expert

import java.util.concurrent.atomic.AtomicInteger

/**
 * An item of the expert screen's list; [viewType] tells the adapter's rows apart.
 */
interface ExpertItem {
    val viewType: Int

    companion object {
        private val lastViewType = AtomicInteger()

        /** A view type that no item asked for before. */
        fun nextViewType(): Int = lastViewType.incrementAndGet()
    }
}
