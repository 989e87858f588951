/*
 * Holds, in a companion object, the minified GraphQL text of the CreateInquiry mutation and its
 * operation name object. The mutation calls createInquiryV2 with the input variable and selects
 * either the statusInfo fragment, with its nested link buttons, or the MissingPushTokenError type.
 */
package app.belletor

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

class CreateInquiryOperation : Mutation<Any?, Any?, Operation.Variables> {

    companion object {
        /**
         * Returns the shared name object, built once per class load, so every call yields the same
         * instance.
         */
        fun getOperationName(): OperationName = operationName

        private val queryDocument = QueryDocumentMinifier.minify(
            """
            mutation CreateInquiry(${'$'}input: InquiryInput!) {
              createInquiryV2(inquiry: ${'$'}input) {
                __typename
                ...statusInfo
                ... on MissingPushTokenError {
                  __typename
                }
              }
            }
            fragment statusInfo on StatusInfo {
              __typename
              iconType
              title
              message
              primaryButton {
                __typename
                ...link
              }
              secondaryButton {
                __typename
                ...link
              }
            }
            fragment link on Link {
              __typename
              title
              url
            }
            """.trimIndent()
        )

        private val operationName = object : OperationName {
            override fun name(): String = "CreateInquiry"
        }
    }
}
