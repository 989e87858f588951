package de.braletix.app.inquiry.ui.type

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.braletix.app.inquiry.R

class InquirySelectTypeFragmentDirections private constructor() {
    companion object {
        /** On to the inquiry form, which reads the draft of the chosen type. */
        fun toFirstType(): NavDirections = ActionOnlyNavDirections(R.id.toFirstType)

        fun toSecondType(): NavDirections = ActionOnlyNavDirections(R.id.toSecondType)
    }
}
