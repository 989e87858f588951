package de.braletix.app.core.extensions

import app.core.result.Failure

/** A failure caused by a caught exception. */
class ExceptionFailure(val exception: Throwable) : Failure()
