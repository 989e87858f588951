/*
 * Stores the username, password and access token under fixed keys in EncryptedPrefs and serves
 * them through the token, credentials and writer interfaces it implements. Credentials are
 * returned only when both the username and the password can be read.
 */
package auth

import app.data.auth.AccessTokenSource
import app.data.auth.CredentialsWriter
import de.braletix.app.data.auth.model.Credentials

class CredentialStore(private val encryptedStorage: EncryptedPrefs) : AccessTokenSource, CredentialsSource, CredentialsWriter {

    override fun getAccessToken() = encryptedStorage[KEY_ACCESS_TOKEN]

    override fun getCredentials(): Credentials? {
        val username = encryptedStorage[KEY_USERNAME] ?: return null
        val password = encryptedStorage[KEY_PASSWORD] ?: return null
        return Credentials(username, password)
    }

    /**
     * The access token is removed together with the username and password in a single edit.
     */
    override fun clearCredentials() = encryptedStorage.remove(KEY_USERNAME, KEY_PASSWORD, KEY_ACCESS_TOKEN)

    /**
     * A null token deletes the stored key rather than saving a value.
     */
    override fun setAccessToken(token: String?) = token?.let { encryptedStorage.put(KEY_ACCESS_TOKEN, it) } ?: encryptedStorage.remove(
        KEY_ACCESS_TOKEN
    )

    /**
     * Each put opens its own edit, so the username and password are committed separately rather
     * than together.
     */
    override fun saveCredentials(credentials: Credentials) = encryptedStorage.run {
        put(KEY_USERNAME, credentials.username)
        put(KEY_PASSWORD, credentials.password)
    }

    private companion object {
        const val KEY_USERNAME = "KEY_USERNAME"
        const val KEY_PASSWORD = "KEY_PASSWORD"
        const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
    }
}
