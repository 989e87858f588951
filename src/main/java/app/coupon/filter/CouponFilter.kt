/*
 * True when plans whose tag is selected hold no tips, or when no plan matches.
 */
package app.coupon.filter

import app.content.LandeVan

internal fun LandeVan.CareMonth.hasNoCouponsForTags(selectedFilterTags: List<String>): Boolean {
    return plans
        .filter { selectedFilterTags.contains(it.tag) }
        .flatMap { it.tips }
        .isEmpty()
}
