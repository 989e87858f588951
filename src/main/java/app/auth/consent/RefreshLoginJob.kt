package app.auth.consent

import de.braletix.app.data.auth.AuthFailure
import app.core.result.Failure
import app.core.result.Result as Result2

/**
 * Never returns success; only which AuthFailure the error carries is decided here.
 */
internal class RefreshLoginJob {
    // Any failure other than missing base data is reported as a missing access token.
    suspend operator fun invoke(failure: Failure): Result2<Unit> =
        if (failure == AuthFailure.MissingBaseData) Result2.Error(AuthFailure.MissingBaseData)
        else Result2.Error(AuthFailure.NoAccessToken)
}
