/*
 * Abstract store of purchase group entities; subclasses supply load, store and clear.
 */
package app.purchase

import de.braletix.app.data.purchase.db.entity.PurchaseGroupEntity

abstract class PurchaseGroupStore {

    open fun update(entities: List<PurchaseGroupEntity>) {
        // Clearing before storing makes update replace the contents rather than append to them.
        clear()
        store(entities)
    }

    abstract fun load(): List<PurchaseGroupEntity>

    protected abstract fun store(groups: List<PurchaseGroupEntity>)

    abstract fun clear()

}
