/*
 * Room database base class that exposes the shopping-list DAO through an abstract accessor that
 * Room implements.
 */
package de.braletix.app.data.shop.shoppinglist.db

import androidx.room.RoomDatabase
import app.shoppinglist.ShoppingListDao

abstract class ShoppingListDatabase : RoomDatabase() {
    abstract fun shoppingListDao(): ShoppingListDao

    companion object
}
