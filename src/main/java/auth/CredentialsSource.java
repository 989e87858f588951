package auth;

import androidx.annotation.Nullable;

import de.braletix.app.data.auth.model.Credentials;

/** Reads the stored username and password, null unless both are stored. */
public interface CredentialsSource {

    @Nullable
    Credentials getCredentials();
}
