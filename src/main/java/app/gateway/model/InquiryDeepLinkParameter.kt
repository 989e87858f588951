/*
 * Plain data carried by an inquiry deep link: source plus optional description and subject.
 */
package app.gateway.model

data class InquiryDeepLinkParameter(
    val description: String?,
    val source: String,
    val subject: String?
)
