/*
 * Carries display data for one pinboard tile and sends taps back through the PinboardListener it
 * was built with, passing the item itself so the handler sees every field.
 */
package app.pinboard2

import app.content.TrackingData

data class PinboardItemModel(
	val contentId: String,
	val title: String,
	val subtitle: String,
	val aspectRatio: Float,
	val imageUrl: String,
	val roundedImageUrl: String?,
	val targetUrl: String?,
	val chipIconUrl: String?,
	val chipTitle: String?,
	val trackingData: TrackingData?,
	private val listener: PinboardListener,
) {

	/**
	 * Set once at construction from the val fields, so it always matches them.
	 */
	val hasChipTitle = chipTitle != null
	val hasRoundedImageUrl = roundedImageUrl != null

	fun click() {
		listener.onClicked(this)
	}

	fun performSecondaryAction() {
		listener.onSecondaryClicked(this)
	}

	interface PinboardListener {
		fun onClicked(item: PinboardItemModel)
		fun onSecondaryClicked(item: PinboardItemModel)
	}

}
