/*
 * Callback that receives the FavoriteData of an item to be favorized.
 */
package app.favorite.listener

import app.dashboard.model.FavoriteData

interface FavorizationListener {
    fun onFavorize(favoriteData: FavoriteData)
}
