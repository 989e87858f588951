/*
 * Derives consent-relevant values from the settings' legal documents. Every lookup scans
 * legalContent.documents by id and takes the first match.
 */
package app.legal

import app.consent3.ConsentVersions
import app.graphql.GetSettingsQuery.Settings as Settings2

fun Settings2.toLegalLinks() = ConsentVersions(
    findLinkUrl("dataPrivacyStatement"),
    findLinkUrl("termsAndConditionsApp"),
    findLinkUrl("termsOfUseCallAndOrder"),
    findLinkUrl("termsAndConditionsShop")
)

fun Settings2.findItemById(id: String) = 
    legalContent.documents.find { it.id == id }

/**
 * Throws NoSuchElementException when no dataPrivacyStatement document exists.
 */
fun Settings2.getPolicyUrl(): String = 
    legalContent.documents.first { it.id == "dataPrivacyStatement" }.url

/**
 * Yields the matching document's version, or null when no document has that id.
 */
private fun Settings2.findLinkUrl(linkId: String) =
    if (legalContent.documents.any { it.id == linkId })
        requireLinkUrl(linkId)
    else null

private fun Settings2.requireLinkUrl(linkId: String) =
    legalContent.documents.first { it.id == linkId }.version
