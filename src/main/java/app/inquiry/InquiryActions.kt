/*
 * Builds the navigation directions that leave the inquiry form. The companion factory returns
 * private direction classes typed only as NavDirections. Permission and send pass the form's
 * progress as a Float argument. Cancel and continue pass only an action id.
 */
package app.inquiry

import android.os.Bundle
import app.di13.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class InquiryActions {
    companion object InquiryActionFactory {
        /**
         * Progress is not checked here; any Float, NaN included, goes into the argument as given.
         */
        fun permissionAction(inquiryProgress: Float): NavDirections =
            PermissionAction(inquiryProgress)

        fun sendInquiryAction(inquiryProgress: Float): NavDirections =
            SendInquiryAction(inquiryProgress)

        /**
         * Cancel and continue need no argument, so the library's ActionOnlyNavDirections supplies
         * an empty bundle.
         */
        fun cancelAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionCancel)

        fun continueAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionContinue)
    }

    private class PermissionAction(private val inquiryProgress: Float) : NavDirections {

        override val actionId: Int get() = ViewIds.actionInquiryFormToPermission

        /**
         * A new Bundle is built on every read, under the key inquiryProgress, which the
         * destination must read by that same name.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putFloat("inquiryProgress", inquiryProgress)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PermissionAction) return false

            // compareTo rather than == makes NaN equal to itself, which agrees with hashCode
            // hashing the float's bits.
            if (inquiryProgress.compareTo(other.inquiryProgress) != 0) return false

            return true
        }

        override fun hashCode(): Int = inquiryProgress.hashCode()

        override fun toString(): String =
            "ActionInquiryFormToPermission(inquiryProgress=$inquiryProgress)"
    }

    private class SendInquiryAction(private val inquiryProgress: Float) : NavDirections {

        override val actionId: Int get() = ViewIds.actionInquiryFormToSendInquiry

        override val arguments: Bundle get() = Bundle().apply {
            putFloat("inquiryProgress", inquiryProgress)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendInquiryAction) return false

            if (inquiryProgress.compareTo(other.inquiryProgress) != 0) return false

            return true
        }

        override fun hashCode(): Int = inquiryProgress.hashCode()

        override fun toString(): String =
            "ActionInquiryFormToSendInquiry(inquiryProgress=$inquiryProgress)"
    }
}
