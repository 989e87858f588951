/*
 * Offers a single navigation direction through the companion's actionProceed, an action id without
 * arguments; the private constructor prevents instances.
 */
package de.braletix.app.careplan.ui.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.braletix.app.careplan.R

class CareConfigFragmentDirections private constructor() {
    companion object {
        /** Back to a freshly loaded care calendar. */
        fun actionProceed(): NavDirections = ActionOnlyNavDirections(R.id.action_care_config_proceed)
    }
}
