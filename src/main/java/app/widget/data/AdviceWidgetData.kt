/*
 * Describes one advice card as an AdviceItem. lastAnimatedStatus uses ClaimStatus through the
 * AdviceAnimationStatus alias, and isVisible defaults to true.
 */
package app.widget.data

import app.claim.ClaimStatus as AdviceAnimationStatus
import app.content.TrackingData

data class AdviceWidgetData(
    val bottomText: String?,
    val description: String,
    val id: String,
    val isVisible: Boolean = true,
    val lastAnimatedStatus: AdviceAnimationStatus?,
    val state: Int,
    val stateHeadline: String,
    val targetUrl: String?,
    val title: String,
    val trackingData: TrackingData?
) : AdviceItem
