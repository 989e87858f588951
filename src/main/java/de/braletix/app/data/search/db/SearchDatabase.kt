/*
 * Abstract Room database that exposes the SearchDao for stored searches.
 */
package de.braletix.app.data.search.db

import androidx.room.RoomDatabase
import search.SearchDao

abstract class SearchDatabase : RoomDatabase() {

    abstract fun getSearchDao(): SearchDao

    companion object
}
