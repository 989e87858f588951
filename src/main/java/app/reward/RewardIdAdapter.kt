/*
 * Converts the TorviRixRewardId custom scalar to and from a GraphQL string for Apollo.
 */
package app.reward

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.text.ParseException

public class RewardIdAdapter : CustomTypeAdapter<TorviRixRewardId> {
   public override fun decode(value: CustomTypeValue<*>): TorviRixRewardId {
      return try {
         // Only GraphQLString values pass this cast, and the string is wrapped unchanged, so "r-1"
         // decodes to TorviRixRewardId("r-1").
         val jsonValue: String = (value as CustomTypeValue.GraphQLString).value
         TorviRixRewardId(jsonValue)
      } catch (e: ParseException) {
         throw RuntimeException(e)
      }
   }

   public override fun encode(value: TorviRixRewardId): CustomTypeValue<*> {
      // Writes id back as a plain string, the inverse of decode.
      return CustomTypeValue.GraphQLString(value.id)
   }
}
