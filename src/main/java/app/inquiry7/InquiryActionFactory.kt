package app.inquiry7

import app.di.shopping.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** Action factory for Inquiry. */
public class InquiryActionFactory {

    /**
     * Functions live in the companion, so callers reach them through the class name without an
     * instance.
     */
    public companion object {

        /** Returns an action for the empty state. */
        public fun emptyState(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.emptyStateActionId)
        }

        /** Returns an action for the error state. */
        public fun errorState(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.errorStateActionId)
        }
    }

}
