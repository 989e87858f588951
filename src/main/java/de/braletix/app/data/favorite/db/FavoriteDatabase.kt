/*
 * Room database base class whose single abstract accessor returns a FavoriteRepository.
 */
package de.braletix.app.data.favorite.db

import androidx.room.RoomDatabase
import app.data.favorite2.FavoriteRepository

abstract class FavoriteDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteRepository

    companion object
}
