package app.data.auth;

import androidx.annotation.Nullable;

/** Reads the stored access token, null while signed out. */
public interface AccessTokenSource {

    @Nullable
    String getAccessToken();
}
