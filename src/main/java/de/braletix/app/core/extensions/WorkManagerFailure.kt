package de.braletix.app.core.extensions

import app.core.result.Failure

/** WorkManager did not finish the operation for the work with this tag. */
class WorkManagerFailure(val tag: String) : Failure()
