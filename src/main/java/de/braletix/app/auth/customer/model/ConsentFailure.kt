/*
 * A closed set of consent-related failures, each a stateless singleton subtype of Failure.
 */
package de.braletix.app.auth.customer.model

import app.core.result.Failure

sealed class ConsentFailure : Failure() {
  object ShowConsent : ConsentFailure()
  object UpdateConsent : ConsentFailure()
  object UpdateBaseData : ConsentFailure()
}
