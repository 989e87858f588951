/*
 * Writes the stored sign-in state: clears it, sets a nullable access token, or saves full
 * credentials.
 */
package app.data.auth;

import androidx.annotation.Nullable;

import de.braletix.app.data.auth.model.Credentials;

public interface CredentialsWriter {

    void clearCredentials();

    void setAccessToken(@Nullable String token);

    void saveCredentials(Credentials credentials);
}
