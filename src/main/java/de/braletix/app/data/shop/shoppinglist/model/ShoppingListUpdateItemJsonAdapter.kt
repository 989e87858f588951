/*
 * Converts ShoppingListUpdateItem to and from a JSON object with the keys "quantity" and
 * "checked". Reading matches each name against a prebuilt options table and hands the value to an
 * Int or Boolean adapter taken from Moshi. The item is built only after the object closes. Writing
 * emits both keys in a fixed order.
 */
package de.braletix.app.data.shop.shoppinglist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShoppingListUpdateItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingListUpdateItem>() {
    /**
     * selectName returns an index in this order: 0 for "quantity", 1 for "checked", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quantity", "checked")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "checked")

    override fun fromJson(reader: JsonReader): ShoppingListUpdateItem {
        var quantity: Int? = null
        var checked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null fails here; a key that is
                // missing fails only after endObject.
                0 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                    "quantity", reader)

                1 -> checked = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("checked", "checked", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, because each match simply overwrites the local
        // variable.
        return ShoppingListUpdateItem(
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            checked = checked ?: throw Util.missingProperty("checked", "checked", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShoppingListUpdateItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("checked")
        booleanAdapter.toJson(writer, value.checked)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type; the capacity of 44 only presizes the
     * builder.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ShoppingListUpdateItem").append(')')
    }
}
