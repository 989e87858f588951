package de.braletix.app.data.ux.model

/**
 * How the customer card bubble is hidden or shown: for this session only, for good, or again.
 */
enum class CustomerCardBubbleState {
    HIDE_SESSION,
    HIDE_ALWAYS,
    SHOW,
}
