/*
 * Builds directions that reopen the raffle form for a raffle id and step, packing both into a
 * Bundle under the keys RaffleFormFragmentArgs reads.
 */
package raffle.form

import android.os.Bundle
import raffle.RaffleIds
import androidx.navigation.NavDirections

class RaffleFormDirections private constructor() {
  private data class ActionRaffleFormToRaffleForm(
    val raffleId: String,
    val step: Int
  ) : NavDirections {
    override val actionId: Int = RaffleIds.actionRaffleFormToRaffleForm

    override val arguments: Bundle
      get() {
        // Each read builds a fresh Bundle.
        val result = Bundle()
        result.putString("raffleId", this.raffleId)
        result.putInt("step", this.step)
        return result
      }
  }

  companion object {
    fun actionToRaffleForm(raffleId: String, step: Int): NavDirections =
        ActionRaffleFormToRaffleForm(raffleId, step)
  }
}
