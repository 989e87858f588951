package de.braletix.app.data.versioncheck

import app.core.result.Failure

/**
 * The version check request failed.
 */
object VersionCheckFailure : Failure()
