/*
 * Resource loading failures, where a missing file is the only case.
 */
package de.braletix.app.core.files

import app.core.result.Failure

sealed class ResourceLoaderFailure : Failure() {
    object FileNotFound : ResourceLoaderFailure()
}
