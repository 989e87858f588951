/*
 * Lists GraphQL garden feature kinds, and rawValue holds each fully lowercase wire string, for
 * example "terraceorbalcony" for TERRACEORBALCONY.
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class GardenFeature(override val rawValue: String) : EnumValue {
  TERRACEORBALCONY("terraceorbalcony"),
  PATHORPARKING("pathorparking"),
  FLOWERBED("flowerbed"),
  BOUNDARY("boundary"),
  GREENHOUSE("greenhouse"),
  CARPORT("carport"),
  POND("pond"),
  ROOFING("roofing"),
  GETTOGETHER("gettogether"),
  OTHER("other"),
  UNKNOWN__("UNKNOWN__");

  companion object {

  }
}
