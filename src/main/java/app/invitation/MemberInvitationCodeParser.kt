package app.invitation

import android.net.Uri

/**
 * Reads the invitation code of a company member invitation link
 * (`obi-deeplink://companymember-invitation?code=...`); null when the link has none.
 */
class MemberInvitationCodeParser {
    fun parse(deepLink: String): String? = Uri.parse(deepLink).getQueryParameter("code")
}
