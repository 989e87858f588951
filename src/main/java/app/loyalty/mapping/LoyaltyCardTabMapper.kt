/*
 * Chooses which loyalty-card tab to show from the fields present on a customer card.
 */
package app.loyalty.mapping

import app.content.CustomerCard.Fragments as CustomerCardFragments
import de.braletix.app.loyalty.CustomerCardTab

class LoyaltyCardTabMapper {

    fun toCardTab(customerCard: CustomerCardFragments) =
        if (customerCard.employeeCard != null) {
            CustomerCardTab.EMPLOYEE_CARD_TAB
        } else if (customerCard.garviLioCard != null) {
            CustomerCardTab.BUSINESS_LOYALTY_CARD_TAB
        } else {
            CustomerCardTab.LOYALTY_CARD_TAB
        }
}
