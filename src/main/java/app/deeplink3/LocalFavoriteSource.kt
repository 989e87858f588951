package app.deeplink3

import java.io.Serializable

/**
 * Where the business login starts: at its options, or at the company-member invitation with its code.
 */
sealed class LocalFavoriteSource : Serializable {
    object Option : LocalFavoriteSource()

    data class Code(val code: String) : LocalFavoriteSource()
}
