/*
 * Recognizes company member invitation deep links by their fixed scheme-and-query prefix.
 */
package app.deeplink3

fun String.isCompanyMemberInvitationLink(): Boolean {
    return startsWith("obi-deeplink://companymember-invitation?code=")
}
