/*
 * Abstract Room database that exposes the InstoreDao for in-store data.
 */
package de.braletix.app.data.shop.instore.db

import androidx.room.RoomDatabase
import app.instore.InstoreDao

abstract class InstoreDatabase : RoomDatabase() {

    abstract fun getInstoreDao(): InstoreDao

    companion object
}
