package app.consent

import resources.R

/** Titles of the care reminder permission screen. */
object FragmentConsentBinding {
    val titleDefault = R.string.care_permission_title
    val titleEmailOptIn = R.string.care_permission_title_email
}
