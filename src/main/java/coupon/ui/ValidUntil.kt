/*
 * Holds the validity text and color produced by ValidUntilMapper.
 */
package coupon.ui

import app.text.TextWrapper

data class ValidUntil(
    val text: TextWrapper,
    val color: Int,
)
