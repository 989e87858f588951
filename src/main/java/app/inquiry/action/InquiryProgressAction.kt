/*
 * Builds the navigation directions that lead from the permission screen to the send screen,
 * carrying the current inquiry progress.
 */
package app.inquiry.action

import android.os.Bundle
import androidx.navigation.NavDirections
import app.inquiry.R

class InquiryProgressAction {

    companion object {
        fun createSendAction(inquiryProgress: Float): NavDirections {
            return SendInquiryAction(inquiryProgress)
        }
    }

    /**
     * Private, so callers can only get it through createSendAction.
     */
    private data class SendInquiryAction(val inquiryProgress: Float) : NavDirections {
        override val actionId: Int = R.id.action_inquiry_permission_to_inquiry_send
        /**
         * A new Bundle is built on each read, holding the progress under the key inquiryProgress.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putFloat("inquiryProgress", inquiryProgress)
            }
    }
}
