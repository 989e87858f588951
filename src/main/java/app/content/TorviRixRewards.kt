/*
 * Models a titled list of rewards from a GraphQL response and converts it in both directions with
 * the Apollo runtime. Each factory's map reads values by position from its fields array, and the
 * matching marshaller writes them back at the same positions. The list is read item by item
 * through Reward.map and written item by item through each Reward's marshaller. Every field is
 * declared non-null, so any missing value fails during mapping.
 */
package app.content

import app.reward.TorviRixRewardId
import de.braletix.app.data.graphql.type.ActivityStatus
import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixRewards(
  val __typename: String,
  val rewardsTitle: String,
  val rewards: List<Reward>
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this.__typename)
      writer.writeString(fields[1], this.rewardsTitle)
      // Items are written as objects in list order, each through its own Reward marshaller, and an
      // empty rewards list is written as an empty list.
      writer.writeList(fields[2], this.rewards) { list, listItemWriter ->
        if (list != null) {
          for (value in list) {
            listItemWriter.writeObject(value.marshaller())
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
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], this.__typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this.id)
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, this.icon)
        writer.writeString(fields[3], this.rewardTitle)
        writer.writeString(fields[4], this.subtitle)
        writer.writeInt(fields[5], this.threshold)
        // The enum is written as its rawValue string, the same form that map turns back into an
        // ActivityStatus through fromRawValue.
        writer.writeString(fields[6], this.state.rawValue)
      }
    }

    companion object RewardFactory {
      /**
       * The first argument is the response key and the second is the schema field, so rewardTitle
       * is read from the JSON key rewardTitle, which carries the schema field title.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.BONUSBOOKLETREWARDID, null),
        ResponseField.forCustomType("icon", "icon", null, false, CustomScalar.URL, null),
        ResponseField.forString("rewardTitle", "title", null, false, null),
        ResponseField.forString("subtitle", "subtitle", null, false, null),
        ResponseField.forInt("threshold", "threshold", null, false, null),
        ResponseField.forEnum("state", "state", null, false, null)
      )

      fun map(reader: ResponseReader): Reward {
        val __typename = reader.readString(fields[0])!!
        val id = reader.readCustomType<TorviRixRewardId>(fields[1] as ResponseField.CustomTypeField)!!
        val icon = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
        val rewardTitle = reader.readString(fields[3])!!
        val subtitle = reader.readString(fields[4])!!
        val threshold = reader.readInt(fields[5])!!
        val state = ActivityStatus.fromRawValue(reader.readString(fields[6])!!)
        return Reward(__typename, id, icon, rewardTitle, subtitle, threshold, state)
      }
    }
  }

  companion object TorviRixRewardsFactory {
    /**
     * As in RewardFactory, rewardsTitle is the response key for the schema field title.
     */
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("rewardsTitle", "title", null, false, null),
      ResponseField.forList("rewards", "rewards", null, false, null)
    )

    fun map(reader: ResponseReader): TorviRixRewards {
      val __typename = reader.readString(fields[0])!!
      val rewardsTitle = reader.readString(fields[1])!!
      // Both the list and each element are forced non-null, so a null list or a null item throws
      // NullPointerException, while an empty list yields empty rewards.
      val rewards = reader.readList(fields[2]) { listItemReader ->
        listItemReader.readObject { reader2 ->
          Reward.map(reader2)
        }
      }!!.map { it!! }
      return TorviRixRewards(__typename, rewardsTitle, rewards)
    }
  }
}
