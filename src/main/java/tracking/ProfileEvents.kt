/*
 * Builds the profile overview's tracking objects: one screen view, plus one click event per entry.
 * Every click name is made by clicked.
 */
package tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the profile overview: the screen, and a click on each of its entries. */
object ProfileEvents {
    fun profileView() = TrackingScreen("profile")

    fun appSettings() = clicked("app_settings")
    /**
     * The event name comes from the string, bonus_booklet, not from the function name.
     */
    fun torviRix() = clicked("bonus_booklet")
    fun carePlan() = clicked("care_plan")
    fun coupons() = clicked("coupons")
    fun customerCard() = clicked("customer_card")
    fun dataPrivacyStatement() = clicked("data_privacy_statement")
    fun dataPrivacyStatementShop() = clicked("data_privacy_statement_shop")
    fun evvoLia() = clicked("home_conditions")
    fun imprint() = clicked("imprint")
    fun license() = clicked("license")
    fun logout() = clicked("logout")
    fun myStore() = clicked("my_store")
    fun personalData() = clicked("personal_data")
    fun pinboard() = clicked("pinboard")
    fun purchases() = clicked("purchases")
    fun termsAndConditionsApp() = clicked("terms_and_conditions_app")
    fun termsAndConditionsShop() = clicked("terms_and_conditions_shop")
    fun topCustomerCard() = clicked("top_customer_card")

    /**
     * For example, clicked("logout") gives the event "profile.logout.clicked"; the entry string is
     * inserted unchanged.
     */
    private fun clicked(entry: String) = TrackingEvent("profile.$entry.clicked")
}
