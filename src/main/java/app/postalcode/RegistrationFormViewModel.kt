/*
 * Holds a registration form's address and personal fields as LiveData seeded from userData and
 * checks each with the injected validators. Each text field pairs a value, a touched flag and an
 * error stream that re-evaluates when the flag changes by running the field's validate method.
 * That method trims the value in place and logs an InputWrongEvent on failure. applyToUserData
 * writes the current values back into the same userData object.
 */
package app.postalcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.event.FirebaseAnalyticsTracker
import analytics.event.InputWrongEvent
import app.country3.CountryCodeProvider
import app.di6.CountryStrings
import app.extensions.distinct
import app.extensions.mapLiveData
import app.extensions.removeCommas
import app.extensions.ifFalse as reportIfInvalid
import app.extensions.trimInPlace
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.data.graphql.type.CountryCode

class RegistrationFormViewModel(
    private val analytics: FirebaseAnalyticsTracker,
    val userData: UserRegistrationData,
    private val countryProvider: CountryCodeProvider,
    private val personalDataValidator: PersonalDataValidator,
    private val addressDataValidator: PostalCodeValidator
) {
    val streetTouched = MutableLiveData<Boolean>()
    val street = MutableLiveData(userData.addressData.street)
    /**
     * An error shows only while the touched flag holds false and validation fails; true maps to
     * null. Example: the flag goes from true to false through distinct(), validateStreet fails,
     * and streetError emits CountryStrings.streetError.
     */
    val streetError = streetTouched.distinct().mapLiveData {
        if (!it && !validateStreet()) CountryStrings.streetError else null
    }

    val houseNumberTouched = MutableLiveData<Boolean>()
    val houseNumber = MutableLiveData(userData.addressData.houseNumber)
    val houseNumberError = houseNumberTouched.distinct().mapLiveData {
        if (!it && !validateHouseNumber()) CountryStrings.houseNumberError else null
    }

    /**
     * Both stay null until updateCountryError or updateCountryPrompt first runs.
     */
    private val countryErrorMutable = MutableLiveData<Int?>()
    val countryError: LiveData<Int?> = countryErrorMutable

    private val countryPromptMutable = MutableLiveData<Int?>()
    val countryPrompt: LiveData<Int?> = countryPromptMutable

    val zipCodeTouched = MutableLiveData<Boolean>()
    val zipCode = MutableLiveData(userData.addressData.zipCode)
    /**
     * The message depends on the country read when the error is evaluated: AT gets zipCodeErrorAt,
     * any other code gets zipCodeError.
     */
    val zipCodeError = zipCodeTouched.distinct().mapLiveData {
        if (!it && !validateZipCode())
            when (countryProvider.getCountryCode()) {
                CountryCode.AT -> CountryStrings.zipCodeErrorAt
                else -> CountryStrings.zipCodeError
            } else null
    }

    val cityTouched = MutableLiveData<Boolean>()
    val city = MutableLiveData(userData.addressData.city)
    val cityError = cityTouched.distinct().mapLiveData {
        if (!it && !validateCity()) CountryStrings.cityError else null
    }

    val gender = MutableLiveData(userData.gender)
    private val genderInvalidMutable = MutableLiveData(false)
    val genderInvalid: LiveData<Boolean> = genderInvalidMutable

    val firstNameTouched = MutableLiveData<Boolean>()
    val firstName = MutableLiveData(userData.firstName)
    val firstNameError = firstNameTouched.distinct().mapLiveData {
        if (!it && !validateFirstName()) CountryStrings.firstNameError else null
    }

    val lastNameTouched = MutableLiveData<Boolean>()
    val lastName = MutableLiveData(userData.lastName)
    val lastNameError = lastNameTouched.distinct().mapLiveData {
        if (!it && !validateLastName()) CountryStrings.lastNameError else null
    }

    /**
     * Setting the six flags to false sends each error stream down its false branch, so fields
     * whose flag changes are validated and show their errors together.
     */
    fun resetTouched() {
        streetTouched.setValue(false)
        houseNumberTouched.setValue(false)
        zipCodeTouched.setValue(false)
        cityTouched.setValue(false)
        firstNameTouched.setValue(false)
        lastNameTouched.setValue(false)
    }

    /**
     * Trimming writes back into the LiveData, so observers of city see the trimmed text. On
     * failure, reportIfInvalid logs an InputWrongEvent for "city". The other validate methods
     * follow the same trim, check and log steps with their own validator and field name.
     */
    fun validateCity(): Boolean {
        city.trimInPlace()
        return addressDataValidator.isValidAddressLine(city.value)
            .reportIfInvalid { analytics.logEvent(InputWrongEvent(field = "city")) }
    }

    fun validateFirstName(): Boolean {
        firstName.trimInPlace()
        return personalDataValidator.isValidFirstName(firstName.value)
            .reportIfInvalid { analytics.logEvent(InputWrongEvent(field = "first_name")) }
    }

    fun validateHouseNumber(): Boolean {
        houseNumber.trimInPlace()
        return addressDataValidator.isValidPhoneNumber(houseNumber.value)
            .reportIfInvalid { analytics.logEvent(InputWrongEvent(field = "house_number")) }
    }

    fun validateLastName(): Boolean {
        lastName.trimInPlace()
        return personalDataValidator.isValidLastName(lastName.value)
            .reportIfInvalid { analytics.logEvent(InputWrongEvent(field = "last_name")) }
    }

    fun validateStreet(): Boolean {
        street.trimInPlace()
        return addressDataValidator.isValidEmail(street.value)
            .reportIfInvalid { analytics.logEvent(InputWrongEvent(field = "street")) }
    }

    fun validateZipCode(): Boolean {
        zipCode.trimInPlace()
        return addressDataValidator.isValidZipCode(zipCode.value)
            .reportIfInvalid { analytics.logEvent(InputWrongEvent(field = "zip_code")) }
    }

    /**
     * AT gets countryErrorAt and any other code gets countryError; the code is read at call time,
     * so call this again after the country changes.
     */
    fun updateCountryError() {
        countryErrorMutable.setValue(
            when (countryProvider.getCountryCode()) {
                CountryCode.AT -> CountryStrings.countryErrorAt
                else -> CountryStrings.countryError
            }
        )
    }

    /**
     * The new gender is stored before validation, so it stays even when invalid. onGenderInvalid
     * runs only on failure, after genderInvalid is set true.
     */
    fun selectGender(gender: UserRegistrationData.Gender?, onGenderInvalid: () -> Unit) {
        this.gender.setValue(gender)
        if (!validateGender()) {
            onGenderInvalid()
        }
    }

    /**
     * Returns the validator's result. The also blocks set genderInvalid to its negation and log an
     * event only when it is false.
     */
    fun validateGender() = personalDataValidator.isValidGender(gender.value)
        .also {
            genderInvalidMutable.setValue(!it)
        }
        .also {
            if (!it) analytics.logEvent(InputWrongEvent("gender"))
        }

    fun updateCountryPrompt() {
        countryPromptMutable.setValue(
            when (countryProvider.getCountryCode()) {
                CountryCode.AT -> 4
                else -> 5
            }
        )
    }

    /**
     * Copies values as they stand, so trimming only shows here if the validate methods ran first.
     * Commas are stripped from every text field, and the country code comes from the provider at
     * this moment.
     */
    fun applyToUserData() {
        userData.gender = gender.value
        userData.firstName = firstName.value.removeCommas()
        userData.lastName = lastName.value.removeCommas()
        userData.addressData.street = street.value.removeCommas()
        userData.addressData.houseNumber = houseNumber.value.removeCommas()
        userData.addressData.zipCode = zipCode.value.removeCommas()
        userData.addressData.city = city.value.removeCommas()
        userData.countryCode = countryProvider.getCountryCode()
    }
}
