/*
 * Sealed Failure type with a single singleton case, GetLicenses.
 */
package de.braletix.app.data.license

import app.core.result.Failure

sealed class LicenseFailure : Failure() {
    object GetLicenses : LicenseFailure()
}
