/*
 * Extensions that tint a SmartImageView through setColorFilter, from either a color int or a
 * theme-resolved color resource.
 */
@file:JvmName("SmartImageViewKt")

package app.image.preload

import de.braletix.app.style.ui.image.SmartImageView

fun SmartImageView.setColor(color: Int) {
    this.setColorFilter(color)
}

fun SmartImageView.setColorFromResource(colorRes: Int) {
    val color: Int = this.resources.getColor(colorRes, this.context.theme)
    this.setColorFilter(color)
}
