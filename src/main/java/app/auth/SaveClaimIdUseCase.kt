package app.auth

import app.data.auth.AuthRepository

class SaveClaimIdUseCase(
    private val authRepository: AuthRepository
) {
    fun save(id: String){
        // The id goes to setClaimId unchanged, and no other repository state is set here.
        authRepository.setClaimId(id)
    }
}
