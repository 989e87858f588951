/*
 * Copies a registration form's name, gender and address into a base-data update and sends it
 * through UserRepository, returning that call's result. Gender goes as its toString text, or null
 * when none was chosen; the address fields come from data.addressData.
 */
package app.auth

import app.core.result.Result as Result2
import app.user.UserRepository
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.data.common.UserBaseDataUpdate

/**
 * Sends the personal data that a logged-in user still lacks (the missing base data).
 */
class UpdateUserBaseDataUseCase(private val userRepository: UserRepository) {

    suspend fun register(data: UserRegistrationData): Result2<Unit> =
        userRepository.updateUserBaseData(
            UserBaseDataUpdate(
                gender = data.gender?.toString(),
                firstName = data.firstName,
                lastName = data.lastName,
                street = data.addressData.street,
                houseNumber = data.addressData.houseNumber,
                zipCode = data.addressData.zipCode,
                city = data.addressData.city
            )
        )
}
