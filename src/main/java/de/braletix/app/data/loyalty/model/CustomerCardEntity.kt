/*
 * Defines a closed family of customer card records: loyalty, employee, and a third kind whose
 * legitimation data is either processed (customer number, card id, discount text) or pending
 * (title, description, optional link). @Keep stops code shrinking from removing or renaming these
 * classes and their fields.
 */
package de.braletix.app.data.loyalty.model

import androidx.annotation.Keep

/**
 * Because the class is sealed, a `when` over its three subclasses can be exhaustive without an
 * else branch.
 */
sealed class CustomerCardEntity {

    @Keep
    data class LoyaltyCardEntity(
        val marketCustomerNumber: String,
        val cardId: String,
        val storeIds: List<String>?,
        val redeemedCustomerCardId: String?
    ) : CustomerCardEntity()

    @Keep
    data class EmployeeCardEntity(
        val marketCustomerNumber: String,
        val cardId: String?
    ) : CustomerCardEntity()

    /**
     * When no id is passed, it defaults to 0. Both legitimation infos are nullable, and nothing
     * here stops both, or neither, from being set.
     */
    @Keep
    data class GarviLioCardEntity(
        val id: Int = 0,
        val storeIds: List<String>?,
        val processedLegitimationInfo: ProcessedLegitimationInfo?,
        val pendingLegitimationInfo: PendingLegitimationInfo?
    ) : CustomerCardEntity() {

        @Keep
        data class ProcessedLegitimationInfo(
            val marketCustomerNumber: String,
            val cardId: String,
            val discountText: String
        )

        @Keep
        data class PendingLegitimationInfo(
            val title: String,
            val description: String,
            val link: LinkEntity?
        ) {

            /**
             * Only iconUrl is optional. style is a free-form string, not an enum.
             */
            @Keep
            data class LinkEntity(
                val title: String,
                val targetUrl: String,
                val iconUrl: String?,
                val style: String
            )
        }
    }
}
