/*
 * Maps one GraphQL response object to a tree of immutable value classes and back: a headline with
 * filter chips and care months, where each month holds plans and each plan holds tips, content
 * elements and optional tracking data. Every class keeps a private array of ResponseField
 * descriptors in its companion. parse reads those fields from a ResponseReader, and marshaller
 * writes the same fields to a ResponseWriter. Parsing recurses from LandeVan.parse through
 * CareMonth, Plan and the list item types, and Tip, Element and TrackingDataRef pass the same
 * reader on to their Fragments class.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.Month
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Root of the tree. Both lists hold fully parsed child objects and may be empty, but never contain
 * null, because parse rejects null items.
 */
class LandeVan(
    val __typename: kotlin.String,
    val chipsHeadline: kotlin.String,
    val filterChips: kotlin.collections.List<app.content.LandeVan.FilterChip>,
    val careMonths: kotlin.collections.List<app.content.LandeVan.CareMonth>
) {
    /**
     * Returns a new marshaller on each call that writes the four properties in the index order of
     * the companion's fields array, which parse also reads from. Reordering one side without the
     * other pairs a value with the wrong descriptor.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], chipsHeadline)
            // Each chip is written as a nested object through its own marshaller. value is the
            // non-null filterChips list, so the safe call only satisfies the writer's nullable
            // parameter type.
            writer.writeList(fields[2], filterChips) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeList(fields[3], careMonths) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }
    }

    /**
     * Structural equality: an instance of another type is never equal, and the List comparisons
     * check size, order and each element's equals.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is LandeVan) return false
        if (__typename != other.__typename) return false
        if (chipsHeadline != other.chipsHeadline) return false
        if (filterChips != other.filterChips) return false
        if (careMonths != other.careMonths) return false
        return true
    }

    /**
     * Combines the property hashes with multiplier 31 in declaration order, consistent with
     * equals. For property hashes 1, 2, 3 and 4 it gives ((1*31+2)*31+3)*31+4 = 31810; larger
     * values wrap around in Int arithmetic.
     */
    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        h = h * 31 + chipsHeadline.hashCode()
        h = h * 31 + filterChips.hashCode()
        h = h * 31 + careMonths.hashCode()
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("LandeVan(")
        append("__typename=$__typename, ")
        append("chipsHeadline=$chipsHeadline, ")
        append("filterChips=$filterChips, ")
        append("careMonths=$careMonths")
        append(")")
    }


    companion object Companion {

      /**
       * The index positions here are shared by parse and marshaller. Every field is declared
       * non-nullable (fourth argument false), matching the non-null constructor properties.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("chipsHeadline", "chipsHeadline", null, false, null),
        ResponseField.forList("filterChips", "filterChips", null, false, null),
        ResponseField.forList("careMonths", "careMonths", null, false, null)
      )
      /**
       * Reads each field once and throws NullPointerException through !! when a required value
       * comes back null, so a partial LandeVan is never built.
       */
      fun parse(reader: ResponseReader): app.content.LandeVan {
        val __typename = reader.readString(fields[0])!!
        val chipsHeadline = reader.readString(fields[1])!!
        // readList returns a nullable list of nullable items. The first !! rejects a missing list
        // and map { it!! } rejects any null entry: a three-item list with a null second chip
        // throws rather than yielding two chips. An empty list passes through as an empty list.
        val filterChips = reader.readList(fields[2]) { listItemReader -> listItemReader.readObject { app.content.LandeVan.FilterChip.Companion.parse(it) } }!!.map { it!! }
        val careMonths = reader.readList(fields[3]) { listItemReader -> listItemReader.readObject { app.content.LandeVan.CareMonth.Companion.parse(it) } }!!.map { it!! }
        return app.content.LandeVan(__typename = __typename, chipsHeadline = chipsHeadline, filterChips = filterChips, careMonths = careMonths)
      }
    }

    /**
     * A filter chip with an optional icon and a list of tag strings; icon is its only property
     * that may be null.
     */
    class FilterChip(
    val __typename: kotlin.String,
    val icon: kotlin.String?,
    val title: kotlin.String,
    val tags: kotlin.collections.List<kotlin.String>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            // icon is declared with forCustomType and the URL scalar, so the cast to
            // CustomTypeField lets writeCustom accept it. A null icon is passed on as null.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, icon)
            writer.writeString(fields[2], title)
            writer.writeList(fields[3], tags) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is FilterChip) return false
        if (__typename != other.__typename) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (tags != other.tags) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        // A null icon contributes 0, so a chip without an icon still hashes consistently with
        // equals, which treats two null icons as equal.
        h = h * 31 + (if(icon == null) 0 else icon.hashCode())
        h = h * 31 + title.hashCode()
        h = h * 31 + tags.hashCode()
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("FilterChip(")
        append("__typename=$__typename, ")
        append("icon=$icon, ")
        append("title=$title, ")
        append("tags=$tags")
        append(")")
    }


    companion object Companion {

      /**
       * The icon descriptor is the only nullable entry here (fourth argument true), which is why
       * parse reads it without !!.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forList("tags", "tags", null, false, null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.FilterChip {
        val __typename = reader.readString(fields[0])!!
        // The custom-type value is cast with as String?, so null stays null and a value of any
        // other type throws ClassCastException.
        val icon = reader.readCustomType(fields[1] as ResponseField.CustomTypeField) as kotlin.String?
        val title = reader.readString(fields[2])!!
        // Tags are plain strings read directly from each list item. A missing list or a null tag
        // throws through !!.
        val tags = reader.readList(fields[3]) { it.readString() }!!.map { it!! }
        return app.content.LandeVan.FilterChip(__typename = __typename, icon = icon, title = title, tags = tags)
      }
    }
    }

    /**
     * Wraps a tip whose content comes entirely from a fragment; only __typename is stored as its
     * own property.
     */
    class Tip(
    val __typename: kotlin.String,
    val fragments: app.content.LandeVan.Tip.Fragments
  ) {
    /**
     * Writes __typename first and then lets Fragments write the fragment's fields into the same
     * writer. This mirrors parse, which reads __typename and then passes the same reader to
     * Fragments.parse.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            // the fragment fields are written inline into the same object
            fragments.marshaller().marshal(writer)
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Tip) return false
        if (__typename != other.__typename) return false
        if (fragments != other.fragments) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        h = h * 31 + fragments.hashCode()
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("Tip(")
        append("__typename=$__typename, ")
        append("fragments=$fragments")
        append(")")
    }


    companion object Companion {

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * The reader is not moved into a nested object before Fragments.parse, so the fragment is
       * read from the same object as __typename.
       */
      fun parse(reader: ResponseReader): app.content.LandeVan.Tip {
        val __typename = reader.readString(fields[0])!!
        val fragments = app.content.LandeVan.Tip.Fragments.parse(reader)
        return app.content.LandeVan.Tip(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * Holds the single fragment value a Tip is built from.
     */
    class Fragments(
    val attributedTaggedImageContentElement: AttributedTaggedImageContentElement
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            // The fragment supplies its own marshaller, accessed here as a property, and
            // writeFragment emits its fields alongside __typename.
            writer.writeFragment(attributedTaggedImageContentElement.marshaller)
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (attributedTaggedImageContentElement != other.attributedTaggedImageContentElement) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        return attributedTaggedImageContentElement.hashCode()
    }

    override fun toString(): kotlin.String = buildString {
        append("Fragments(")
        append("attributedTaggedImageContentElement=$attributedTaggedImageContentElement")
        append(")")
    }


    companion object Companion {

      /**
       * One fragment descriptor, which parse passes to readFragment.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.Tip.Fragments {
        // readFragment builds the fragment through AttributedTaggedImageContentElement.invoke. A
        // null result throws through !!, so Fragments always holds a value.
        val attributedTaggedImageContentElement = reader.readFragment(fields[0]) { app.content.AttributedTaggedImageContentElement.invoke(it) }!!
        return app.content.LandeVan.Tip.Fragments(attributedTaggedImageContentElement = attributedTaggedImageContentElement)
      }
    }
    }
    }

    /**
     * Same shape as Tip, but its fragment is a ContentElement.
     */
    class Element(
    val __typename: kotlin.String,
    val fragments: app.content.LandeVan.Element.Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            // the fragment fields are written inline into the same object
            fragments.marshaller().marshal(writer)
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Element) return false
        if (__typename != other.__typename) return false
        if (fragments != other.fragments) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        h = h * 31 + fragments.hashCode()
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("Element(")
        append("__typename=$__typename, ")
        append("fragments=$fragments")
        append(")")
    }


    companion object Companion {

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.Element {
        val __typename = reader.readString(fields[0])!!
        // Like Tip.parse, this passes the same reader to Fragments.parse after reading __typename.
        val fragments = app.content.LandeVan.Element.Fragments.parse(reader)
        return app.content.LandeVan.Element(__typename = __typename, fragments = fragments)
      }
    }

    class Fragments(
    val contentElement: ContentElement
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            // Here the fragment's marshaller is obtained by calling a function, once for each
            // write.
            writer.writeFragment(contentElement.marshaller())
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (contentElement != other.contentElement) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        return contentElement.hashCode()
    }

    override fun toString(): kotlin.String = buildString {
        append("Fragments(")
        append("contentElement=$contentElement")
        append(")")
    }


    companion object Companion {

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.Element.Fragments {
        // The ContentElement is built through ContentElement.invoke; a null fragment result throws
        // through !!.
        val contentElement = reader.readFragment(fields[0]) { app.content.ContentElement.invoke(it) }!!
        return app.content.LandeVan.Element.Fragments(contentElement = contentElement)
      }
    }
    }
    }

    /**
     * Wrapper around a TrackingData fragment, with the same __typename-then-fragment read and
     * write order as Tip and Element.
     */
    class TrackingDataRef(
    val __typename: kotlin.String,
    val fragments: app.content.LandeVan.TrackingDataRef.Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            // the fragment fields are written inline into the same object
            fragments.marshaller().marshal(writer)
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is TrackingDataRef) return false
        if (__typename != other.__typename) return false
        if (fragments != other.fragments) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        h = h * 31 + fragments.hashCode()
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("TrackingData(")
        append("__typename=$__typename, ")
        append("fragments=$fragments")
        append(")")
    }


    companion object Companion {

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.TrackingDataRef {
        val __typename = reader.readString(fields[0])!!
        val fragments = app.content.LandeVan.TrackingDataRef.Fragments.parse(reader)
        return app.content.LandeVan.TrackingDataRef(__typename = __typename, fragments = fragments)
      }
    }

    class Fragments(
    val trackingData: TrackingData
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(trackingData.marshaller())
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (trackingData != other.trackingData) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        return trackingData.hashCode()
    }

    override fun toString(): kotlin.String = buildString {
        append("Fragments(")
        append("trackingData=$trackingData")
        append(")")
    }


    companion object Companion {

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.TrackingDataRef.Fragments {
        // This fragment is built with TrackingData.map instead of invoke; a null result still
        // throws through !!.
        val trackingData = reader.readFragment(fields[0]) { app.content.TrackingData.map(it) }!!
        return app.content.LandeVan.TrackingDataRef.Fragments(trackingData = trackingData)
      }
    }
    }
    }

    /**
     * One plan inside a month. tips and elements are required lists, and trackingData is the only
     * nullable property.
     */
    class Plan(
    val __typename: kotlin.String,
    val tag: kotlin.String,
    val tips: kotlin.collections.List<app.content.LandeVan.Tip>,
    val elements: kotlin.collections.List<app.content.LandeVan.Element>,
    val trackingData: app.content.LandeVan.TrackingDataRef?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], tag)
            writer.writeList(fields[2], tips) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeList(fields[3], elements) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            // When trackingData is null, the safe call passes a null marshaller, so the field is
            // written as null instead of as a nested object.
            writer.writeObject(fields[4], trackingData?.marshaller())
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Plan) return false
        if (__typename != other.__typename) return false
        if (tag != other.tag) return false
        if (tips != other.tips) return false
        if (elements != other.elements) return false
        if (trackingData != other.trackingData) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        h = h * 31 + tag.hashCode()
        h = h * 31 + tips.hashCode()
        h = h * 31 + elements.hashCode()
        // A missing trackingData hashes as 0, so equal plans without tracking data also get equal
        // hashes.
        h = h * 31 + (if(trackingData == null) 0 else trackingData.hashCode())
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("Plan(")
        append("__typename=$__typename, ")
        append("tag=$tag, ")
        append("tips=$tips, ")
        append("elements=$elements, ")
        append("trackingData=$trackingData")
        append(")")
    }


    companion object Companion {

      /**
       * The last descriptor is the only nullable one (fourth argument true), matching the optional
       * trackingData.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("tag", "tag", null, false, null),
        ResponseField.forList("tips", "tips", null, false, null),
        ResponseField.forList("elements", "elements", null, false, null),
        ResponseField.forObject("trackingData", "trackingData", null, true, null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.Plan {
        val __typename = reader.readString(fields[0])!!
        val tag = reader.readString(fields[1])!!
        val tips = reader.readList(fields[2]) { listItemReader -> listItemReader.readObject { app.content.LandeVan.Tip.Companion.parse(it) } }!!.map { it!! }
        val elements = reader.readList(fields[3]) { listItemReader -> listItemReader.readObject { app.content.LandeVan.Element.Companion.parse(it) } }!!.map { it!! }
        // There is no !! here, so a null or absent object gives a null trackingData instead of an
        // exception.
        val trackingData = reader.readObject(fields[4]) { app.content.LandeVan.TrackingDataRef.Companion.parse(it) }
        return app.content.LandeVan.Plan(__typename = __typename, tag = tag, tips = tips, elements = elements, trackingData = trackingData)
      }
    }
    }

    /**
     * Groups the plans for one Month value; month is stored as the enum, not as its raw string.
     */
    class CareMonth(
    val __typename: kotlin.String,
    val month: Month,
    val plans: kotlin.collections.List<app.content.LandeVan.Plan>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            // The enum is written as its rawValue string, which parse turns back into a Month
            // through fromRawValue, so the field round-trips as text.
            writer.writeString(fields[1], month.rawValue)
            writer.writeList(fields[2], plans) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is CareMonth) return false
        if (__typename != other.__typename) return false
        if (month != other.month) return false
        if (plans != other.plans) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var h = __typename.hashCode()
        h = h * 31 + month.hashCode()
        h = h * 31 + plans.hashCode()
        return h
    }

    override fun toString(): kotlin.String = buildString {
        append("CareMonth(")
        append("__typename=$__typename, ")
        append("month=$month, ")
        append("plans=$plans")
        append(")")
    }


    companion object Companion {

      /**
       * month is declared with forEnum, but parse and marshaller both exchange it as a string.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("month", "month", null, false, null),
        ResponseField.forList("plans", "plans", null, false, null)
      )
      fun parse(reader: ResponseReader): app.content.LandeVan.CareMonth {
        val __typename = reader.readString(fields[0])!!
        // The raw string must be present (!!) before fromRawValue maps it to a Month.
        val month = Month.Companion.fromRawValue(reader.readString(fields[1])!!)
        // Each list item is parsed as a Plan, which in turn parses its tips, elements and tracking
        // data, so this one call reads the whole subtree of a month.
        val plans = reader.readList(fields[2]) { listItemReader -> listItemReader.readObject { app.content.LandeVan.Plan.Companion.parse(it) } }!!.map { it!! }
        return app.content.LandeVan.CareMonth(__typename = __typename, month = month, plans = plans)
      }
    }
    }
}
