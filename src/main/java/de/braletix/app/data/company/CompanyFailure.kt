/*
 * Sealed set of singleton failure cases for company lookups, stored company checks and member
 * invitation codes, each a subtype of Failure.
 */
package de.braletix.app.data.company

import app.core.result.Failure

sealed class CompanyFailure : Failure() {
    object GetCompany : CompanyFailure()
    object GetCompanyMemberInvitationCode : CompanyFailure()
    object InvalidCompany : CompanyFailure()
    object NoStoredCompany : CompanyFailure()
    object SendMemberInvitationCode : CompanyFailure()
    object IsCompanyMemberInvitationValid : CompanyFailure()
}
