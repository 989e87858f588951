package app.postalcode

import app.extensions.isComma
import app.extensions.isNonEmptyWithMaxLength
import de.braletix.app.data.auth.model.UserRegistrationData

/**
 * Checks the personal part of the registration form: names are required, at most 35 characters
 * (as the address lines) and may not be a comma; a gender must be chosen.
 */
class PersonalDataValidator {

    fun isValidFirstName(text: String?): Boolean = text.isNonEmptyWithMaxLength(35) && !text.isComma()

    fun isValidLastName(text: String?): Boolean = text.isNonEmptyWithMaxLength(35) && !text.isComma()

    fun isValidGender(gender: UserRegistrationData.Gender?): Boolean = gender != null
}

/** The name under which the DI module (app.di6) builds it. */
typealias AuthSession = PersonalDataValidator
