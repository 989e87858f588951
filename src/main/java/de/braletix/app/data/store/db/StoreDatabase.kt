/*
 * Room database base class exposing one abstract getStoreDao accessor.
 */
package de.braletix.app.data.store.db

import androidx.room.RoomDatabase
import app.store.StoreRepository

abstract class StoreDatabase : RoomDatabase() {

    companion object {}

    abstract fun getStoreDao(): StoreRepository
}
