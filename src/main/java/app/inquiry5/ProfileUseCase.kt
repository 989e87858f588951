/*
 * Declares a use case built from an inquiry repository, with no members.
 */
package app.inquiry5

import app.data.inquiry.InquiryRepository

class ProfileUseCase(repository: InquiryRepository)
