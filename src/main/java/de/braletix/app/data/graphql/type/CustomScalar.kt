/*
 * Declares the GraphQL custom scalars this client knows, pairing each schema type name with the
 * Kotlin class its values take. Apollo's ScalarType contract reads typeName() to match a schema
 * scalar and className() to pick the Kotlin type, and adapters for a scalar are registered against
 * these constants. Most entries map to kotlin.String, so those values arrive as raw strings. Two
 * entries use kotlin.Any, and one names an app class.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * A constant's name need not equal its typeName(), because the string returned by typeName() is
 * what identifies the scalar.
 */
enum class CustomScalar : ScalarType {
  ADDEDCAREPLANID {
    override fun typeName(): String = "AddedCarePlanId"

    override fun className(): String = "kotlin.String"
  },
  BONUSBOOKLETID {
    override fun typeName(): String = "TorviRixId"

    // kotlin.Any leaves the value untyped, so callers must cast or inspect it themselves.
    override fun className(): String = "kotlin.Any"
  },
  BONUSBOOKLETREWARDID {
    override fun typeName(): String = "TorviRixRewardId"

    // Values of this scalar become an app-defined type, which depends on an adapter registered for
    // this constant to be built from the response.
    override fun className(): String = "de.braletix.app.data.bonus.model.TorviRixRewardId"
  },
  CALLID {
    override fun typeName(): String = "CallId"

    override fun className(): String = "kotlin.String"
  },
  CONSENTITEMID {
    override fun typeName(): String = "ConsentItemId"

    override fun className(): String = "kotlin.String"
  },
  DATETIME {
    override fun typeName(): String = "DateTime"

    // Timestamps are typed as String, so this mapping implies no date parsing.
    override fun className(): String = "kotlin.String"
  },
  FEEDBACKREQUESTID {
    override fun typeName(): String = "FeedbackRequestId"

    override fun className(): String = "kotlin.String"
  },
  GENERICFORMELEMENTID {
    override fun typeName(): String = "GenericFormElementId"

    override fun className(): String = "kotlin.String"
  },
  HEXCOLORCODE {
    override fun typeName(): String = "HexColorCode"

    override fun className(): String = "kotlin.String"
  },
  HTMLTEXT {
    override fun typeName(): String = "HtmlText"

    override fun className(): String = "kotlin.String"
  },
  ID {
    override fun typeName(): String = "ID"

    // The built-in GraphQL ID scalar is listed here as well and is mapped to String.
    override fun className(): String = "kotlin.String"
  },
  MESSAGEID {
    override fun typeName(): String = "MessageId"

    override fun className(): String = "kotlin.String"
  },
  NETPROMOTERSCOREID {
    override fun typeName(): String = "ValneVoId"

    override fun className(): String = "kotlin.String"
  },
  OFFSETDATETIME {
    override fun typeName(): String = "OffsetDateTime"

    override fun className(): String = "kotlin.String"
  },
  PRODUCTID {
    override fun typeName(): String = "ProductId"

    override fun className(): String = "kotlin.String"
  },
  PRODUCTLISTID {
    override fun typeName(): String = "ProductListId"

    override fun className(): String = "kotlin.String"
  },
  RAFFLEID {
    override fun typeName(): String = "RaffleId"

    override fun className(): String = "kotlin.String"
  },
  RECOMMENDATIONID {
    override fun typeName(): String = "RecommendationId"

    override fun className(): String = "kotlin.String"
  },
  REGEX {
    override fun typeName(): String = "RegEx"

    // Patterns are carried as strings, not as compiled Regex objects.
    override fun className(): String = "kotlin.String"
  },
  SELECTIONFORMELEMENTOPTIONID {
    override fun typeName(): String = "SelectionFormElementOptionId"

    override fun className(): String = "kotlin.String"
  },
  SHOPPINGLISTITEMID {
    override fun typeName(): String = "ShoppingListItemId"

    override fun className(): String = "kotlin.String"
  },
  STATUSCURSOR {
    override fun typeName(): String = "StatusCursor"

    // Cursor values are typed as Any, so this mapping does not fix their shape.
    override fun className(): String = "kotlin.Any"
  },
  THREADID {
    override fun typeName(): String = "ThreadId"

    override fun className(): String = "kotlin.String"
  },
  URL {
    override fun typeName(): String = "URL"

    override fun className(): String = "kotlin.String"
  },
  URLPATH {
    override fun typeName(): String = "URLPath"

    override fun className(): String = "kotlin.String"
  }
}
