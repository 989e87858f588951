/*
 * Models consent text fields and optional opt-in flags, with Moshi adapters requested for both
 * classes. AdditionalOptIns can also be built through create, which runs a lambda against a
 * Builder and returns the result of build.
 */
package de.braletix.app.data.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Consent(
    @Json(name = "termsAndConditionsShop")
    val termsAndConditionsShop: String? = null,
    @Json(name = "termsAndConditionsApp")
    val termsAndConditionsApp: String? = null,
    @Json(name = "dataPrivacyStatement")
    val dataPrivacyStatement: String? = null,
    @Json(name = "termsOfUseCallAndOrder")
    val termsOfUseCallAndOrder: String? = null,
    @Json(name = "additionalOptIns")
    val additionalOptIns: AdditionalOptIns?,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class AdditionalOptIns(
        @Json(name = "emailCommunication")
        val emailCommunication: Boolean?,
        @Json(name = "eweTracking")
        val eweTracking: Boolean?,
    ) {
        companion object {
            /**
             * These keys equal the Json names of the matching properties, so one string serves as
             * both the builder key and the JSON field name.
             */
            const val EMAIL_COMMUNICATION = "emailCommunication"
            const val EWE_TRACKING = "eweTracking"

            /**
             * For example, create { setOptIn(EMAIL_COMMUNICATION, true) } gives emailCommunication
             * true and eweTracking null.
             */
            fun create(init: Builder.() -> Unit): AdditionalOptIns {
                return Builder().apply(init)
                    .build()
            }
        }

        /**
         * Collects opt-in values by key; unknown keys are ignored.
         */
        class Builder {
            private var emailCommunication: Boolean? = null
            private var eweTracking: Boolean? = null

            /**
             * Flags never passed to setOptIn stay null in the result.
             */
            fun build(): AdditionalOptIns {
                return AdditionalOptIns(
                    emailCommunication = emailCommunication,
                    eweTracking = eweTracking,
                )
            }

            /**
             * Matching is exact and case-sensitive, and a second call with the same key overwrites
             * the first value.
             */
            fun setOptIn(
                optInKey: String,
                value: Boolean,
            ) {
                when (optInKey) {
                    EMAIL_COMMUNICATION -> this.emailCommunication = value
                    EWE_TRACKING -> this.eweTracking = value
                }
            }
        }
    }
}
