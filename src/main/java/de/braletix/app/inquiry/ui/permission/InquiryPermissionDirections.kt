/*
 * Builds the navigation action from the permission step to the send step, carrying the inquiry
 * progress as a float argument under the key inquiryProgress; the private constructor leaves the
 * companion factory as the only way to create it.
 */
package de.braletix.app.inquiry.ui.permission

import android.os.Bundle
import androidx.navigation.NavDirections
import de.braletix.app.inquiry.R

class InquiryPermissionDirections private constructor() {

    private data class ActionToNext(val inquiryProgress: Float) : NavDirections {
        override val actionId: Int = R.id.action_inquiry_permission_to_inquiry_send

        override val arguments: Bundle
            get() = Bundle().apply { putFloat("inquiryProgress", inquiryProgress) }
    }

    companion object {
        fun actionToNext(inquiryProgress: Float): NavDirections = ActionToNext(inquiryProgress)
    }
}
