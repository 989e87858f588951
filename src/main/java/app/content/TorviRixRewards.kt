package app.content

import app.reward.TorviRixRewardId
import de.braletix.app.data.graphql.type.ActivityStatus
import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class TorviRixRewards(
  val __typename: String,
  val rewardsTitle: String,
  val rewards: List<Reward>
) {
  fun marshaller(): n_2 {
    return n_2 { writer ->
      writer.e(fields[0], this.__typename)
      writer.e(fields[1], this.rewardsTitle)
      // The null check only satisfies the callback's signature, since rewards itself is never
      // null.
      writer.f(fields[2], this.rewards) { list, listItemWriter ->
        if (list != null) {
          for (value in list) {
            listItemWriter.e(value.marshaller())
          }
        }
      }
    }
  }

  data class Reward(
    val __typename: String,
    val id: TorviRixRewardId,
    val icon: String,
    val rewardTitle: String,
    val subtitle: String,
    val threshold: Int,
    val state: ActivityStatus
  ) {
    fun marshaller(): n_2 {
      return n_2 { writer ->
        writer.e(fields[0], this.__typename)
        writer.b(fields[1] as q_2.d_2, this.id)
        writer.b(fields[2] as q_2.d_2, this.icon)
        writer.e(fields[3], this.rewardTitle)
        writer.e(fields[4], this.subtitle)
        writer.a(fields[5], this.threshold)
        // State is written as its raw value so that fromRawValue in map can restore it.
        writer.e(fields[6], this.state.rawValue)
      }
    }

    companion object RewardFactory {
      /**
       * rewardTitle comes from the response key "title". The outer rewardsTitle also uses "title",
       * but each reads its own object, so they never clash.
       */
      private val fields: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.b("id", "id", null, false, CustomScalar.BONUSBOOKLETREWARDID, null),
        q_2.g.b("icon", "icon", null, false, CustomScalar.URL, null),
        q_2.g.i("rewardTitle", "title", null, false, null),
        q_2.g.i("subtitle", "subtitle", null, false, null),
        q_2.g.f("threshold", "threshold", null, false, null),
        q_2.g.d("state", "state", null, false, null)
      )

      fun map(reader: o_2): Reward {
        val __typename = reader.k(fields[0])!!
        val id = reader.e<TorviRixRewardId>(fields[1] as q_2.d_2)!!
        val icon = reader.e<String>(fields[2] as q_2.d_2)!!
        val rewardTitle = reader.k(fields[3])!!
        val subtitle = reader.k(fields[4])!!
        val threshold = reader.c(fields[5])!!
        // The state string is required. Handling of unrecognised values is left to
        // ActivityStatus.fromRawValue.
        val state = ActivityStatus.fromRawValue(reader.k(fields[6])!!)
        return Reward(__typename, id, icon, rewardTitle, subtitle, threshold, state)
      }
    }
  }

  companion object TorviRixRewardsFactory {
    /**
     * Index order here is shared with marshaller.
     */
    private val fields: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("rewardsTitle", "title", null, false, null),
      q_2.g.g("rewards", "rewards", null, false, null)
    )

    fun map(reader: o_2): TorviRixRewards {
      val __typename = reader.k(fields[0])!!
      val rewardsTitle = reader.k(fields[1])!!
      // Both the list and every element are required. A null list or a null entry throws instead
      // of being dropped.
      val rewards = reader.j(fields[2]) { listItemReader ->
        listItemReader.c { reader2 ->
          Reward.map(reader2)
        }
      }!!.map { it!! }
      return TorviRixRewards(__typename, rewardsTitle, rewards)
    }
  }
}
