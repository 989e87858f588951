package forms

import app.graphql.GetSettingsQuery

/** The registration's consent text to the terms documents, with their links. */
fun GetSettingsQuery.Settings.toAgbText(): String =
    legalContent.registration.fragments.consentAndOptInsFields.documentsConsent.text
