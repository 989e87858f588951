/*
 * Defaults give the initial state: next disabled, no inquiry channel selected and an empty option
 * list.
 */
package app.solution

import app.gateway.model.SolutionGatewayOptionItemModel
import de.braletix.app.data.inquiry.model.InquiryChannel

data class SolutionGatewayState(
    val isNextEnabled: Boolean = false,
    val selectedInquiryType: InquiryChannel? = null,
    val options: List<SolutionGatewayOptionItemModel> = emptyList(),
)
