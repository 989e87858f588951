/*
 * Defines the registration payload for a business and the kind of registration it asks for; Moshi
 * reads and writes it through JSON adapters. Every field has a default except
 * userRegistrationData, which must be supplied. The intention is one of three
 * RegistrationIntention subtypes, and each subtype writes its kind as a "__typename" string.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BusinessRegistrationData(
    @Json(name = "intention")
    var intention: RegistrationIntention = RegistrationIntention.FullRegistration(),
    @Json(name = "bonusCardNumber")
    var bonusCardNumber: String? = null,
    @Json(name = "companyName")
    var companyName: String? = null,
    @Json(name = "crafts")
    var crafts: List<String> = emptyList(),
    @Json(name = "phoneNumber")
    var phoneNumber: String? = null,
    @Json(name = "vatId")
    var vatId: String? = null,
    @Json(name = "userRegistrationData")
    var userRegistrationData: UserRegistrationData,
) {
    @Keep
    sealed class RegistrationIntention {

        /**
         * Each subtype defaults this to its own simple class name, such as "FullRegistration".
         * That string is read and written under "__typename".
         */
        abstract val type: String

        @Keep
        @JsonClass(generateAdapter = true)
        data class FullRegistration(
            @Json(name = "__typename")
            override val type: String = FullRegistration::class.java.simpleName,
        ) : RegistrationIntention()

        @Keep
        @JsonClass(generateAdapter = true)
        data class CompanyRegistration(
            @Json(name = "__typename")
            override val type: String = CompanyRegistration::class.java.simpleName,
        ) : RegistrationIntention()

        /**
         * This is the only intention that carries extra data: a required code with no default.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class MemberRegistration(
            val code: String,
            @Json(name = "__typename")
            override val type: String = MemberRegistration::class.java.simpleName,
        ) : RegistrationIntention()
    }
}
