package app.auth

import app.data.auth.AuthRepository

class UserIdSetter(
    private val authRepository: AuthRepository
) {
    fun setUserId(id: String){
        // The id goes to dismissPrompt unchanged, and no other repository state is set here.
        authRepository.dismissPrompt(id)
    }
}
