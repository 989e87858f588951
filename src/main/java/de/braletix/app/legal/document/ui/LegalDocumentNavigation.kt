/*
 * Navigation event of a legal document screen: open the given deep link.
 */
package de.braletix.app.legal.document.ui

sealed class LegalDocumentNavigation {
    data class OpenDeepLink(val link: String) : LegalDocumentNavigation()
}
