/*
 * hasCachedItems returns whether the controller reports the care permission as shown.
 */
package shoppinglist

import app.data.experience.AppHintController

class CachedItemsChecker
    constructor(
        private val repository: AppHintController,
    ) {
        fun hasCachedItems() = repository.isCarePermissionShown()
    }
