package app.auth

import app.data.auth.AuthRepository

class AuthLogout(
    private val authRepository: AuthRepository
) {
    fun logout() {
        // Only asks the repository to refresh login state. It clears no local data, unlike
        // LogoutUseCase.
        authRepository.refreshLoginState()
    }
}
