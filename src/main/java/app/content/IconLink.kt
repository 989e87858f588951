/*
 * Holds one GraphQL response object with a type name, a required URL-scalar icon and an optional
 * URL-scalar target. The companion's map builds it from a ResponseReader, and marshaller writes it
 * back through the same FIELDS entries in the same order.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

class IconLink(
  val __typename: String,
  val icon: String,
  val target: String?) {

  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@IconLink.__typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@IconLink.icon)
        // target may be null, and FIELDS[2] is declared nullable, so a missing target is written
        // as null.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@IconLink.target)
      }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true

    if(other !is IconLink) return false


    if(__typename != other.__typename) return false

    if(icon != other.icon) return false

    if(target != other.target) return false
    return true
  }

  override fun hashCode(): Int {
    // target is nullable, and Kotlin's hashCode on a null receiver gives 0, so an IconLink without
    // a target still hashes.
    return ((((0 + __typename.hashCode())) * 31 + icon.hashCode())) * 31 + target.hashCode()
  }

  override fun toString(): String {
    return "IconLink(__typename=" + __typename + ", icon=" + icon + ", target=" +
        target + ")"
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("icon", "icon",
        null, false, CustomScalar.URL, null), ResponseField.forCustomType("target", "target", null, true,
        CustomScalar.URL, null))


    /**
     * The !! on __typename and icon throws if the response lacks them, while target is kept as
     * read, null included.
     */
    fun map(reader: ResponseReader): IconLink {
      val __typename = reader.readString(FIELDS[0])!!
      val icon = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val target = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)
      return IconLink(__typename, icon, target)
    }
  }
}
