/*
 * Each check is true when its nullable card fragment is non-null.
 */
package app.status

import app.content.CustomerCard

fun CustomerCard.Fragments.hasFirstInfo() = garviLioCard != null

fun CustomerCard.Fragments.hasSecondInfo() = loyaltyCard != null
