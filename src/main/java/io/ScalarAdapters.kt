/*
 * Supplies Apollo custom scalar adapters. The string adapter turns any decoded scalar into text
 * and encodes strings as GraphQL strings. The JSON adapter is a RewardIdAdapter instance.
 */
package io

import app.reward.RewardIdAdapter
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

class ScalarAdapters {
    val stringAdapter: CustomTypeAdapter<String> = object : CustomTypeAdapter<String> {
        override fun decode(value: CustomTypeValue<*>): String {
            // The template writes the text "null" when value.value is null.
            return "${value.value}"
        }

        override fun encode(value: String): CustomTypeValue<*> {
            return CustomTypeValue.GraphQLString(value)
        }
    }
    val jsonAdapter = RewardIdAdapter()
}
