/*
 * Lists eleven navigation destinations as enum constants; moving a constant changes its ordinal()
 * value and its place in natural ordering.
 */
package app.navigation3;

import android.annotation.SuppressLint;

@SuppressLint("MissingKeepAnnotation")
public enum NavigationTarget {
    ADD_TO_CART,
    AUTHENTICATION,
    CART,
    GARDEN_PLANER_APPOINTMENT,
    LANDING_PAGE,
    PERSONAL_DATA,
    SEARCH,
    STORE_CHANGE,
    STORE_SERVICES,
    TOP_CUSTOMER_FAQ,
    OFFERS
}
