/*
 * Failure cases for raffle operations: fetching, sending, cancelling, a missing form and invalid
 * JSON.
 */
package de.braletix.app.data.raffle

import app.core.result.Failure

sealed class RaffleFailure : Failure() {
  object GetRaffle : RaffleFailure()
  object SendRaffle : RaffleFailure()
  object CancelRaffle : RaffleFailure()
  object MissingRaffleForm : RaffleFailure()
  object InvalidJson : RaffleFailure()
}
