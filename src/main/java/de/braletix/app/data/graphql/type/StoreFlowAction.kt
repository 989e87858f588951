/*
 * Enumerates GraphQL store flow actions, from store selection and store change to legitimation and
 * inquiry store picking, each with its camelCase wire string.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class StoreFlowAction(override val rawValue: String) : EnumValue {
  STORESELECTION("storeSelection"),
  CHANGESTORE("changeStore"),
  LEGITIMATIONKEYCUSTOMER("legitimationKeyCustomer"),
  LEGITIMATIONBUSINESS("legitimationBusiness"),
  INQUIRYSTOREPICKER("inquiryStorePicker"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
