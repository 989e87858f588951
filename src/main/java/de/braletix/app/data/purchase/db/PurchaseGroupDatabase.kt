/*
 * Abstract Room database base class whose abstract accessor hands out a PurchaseGroupStore.
 */
package de.braletix.app.data.purchase.db

import androidx.room.RoomDatabase
import app.purchase.PurchaseGroupStore

abstract class PurchaseGroupDatabase : RoomDatabase() {
    abstract fun purchaseGroupDao(): PurchaseGroupStore

    companion object
}
