/*
 * Calling refresh hides the care permission through the injected controller.
 */
package shoppinglist

import app.data.experience.AppHintController

class ItemsRefresher
    constructor(
        private val repository: AppHintController,
    ) {
        fun refresh() = repository.hideCarePermission()
    }
