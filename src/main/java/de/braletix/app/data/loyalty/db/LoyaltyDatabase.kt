/*
 * Declares an abstract Room database whose loyaltyDao accessor yields a LoyaltyStore.
 */
package de.braletix.app.data.loyalty.db

import androidx.room.RoomDatabase
import app.loyalty.LoyaltyStore

abstract class LoyaltyDatabase : RoomDatabase() {
    abstract fun loyaltyDao(): LoyaltyStore

    companion object
}
