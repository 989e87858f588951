/*
 * Whether an item can be favored at all and, if it can, whether it currently is.
 */
package app.favorite.state

enum class FavoriteState {
    NOT_FAVORABLE,
    FAVORED,
    UNFAVORED
}
