/*
 * A Koin type qualifier built from the MemberInvitationCodeParser class, so one binding can be
 * picked out by it.
 */
package app.helper

import app.invitation.MemberInvitationCodeParser
import org.koin.core.qualifier.TypeQualifier

val helperClientKey = TypeQualifier(MemberInvitationCodeParser::class)
