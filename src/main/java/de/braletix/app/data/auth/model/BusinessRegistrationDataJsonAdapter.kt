/*
 * Converts BusinessRegistrationData to and from a JSON object by handing each property to a Moshi
 * adapter for its type. Reading collects the seven values in any order and skips unknown keys. It
 * records in a bit mask which of the six defaulted properties were present, then builds the
 * object. If all six were present, it calls the normal constructor. Otherwise it calls the
 * defaults constructor through reflection and looks that constructor up only once. Writing emits
 * the same seven keys in a fixed order.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braletix.app.data.auth.model.BusinessRegistrationData.RegistrationIntention
import java.lang.reflect.Constructor

class BusinessRegistrationDataJsonAdapter(moshi: Moshi) : JsonAdapter<de.braletix.app.data.auth.model.BusinessRegistrationData>() {
    /**
     * selectName returns this list's index for a known key, which gives cases 0 to 6, and returns
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intention", "bonusCardNumber", "companyName", "crafts", "phoneNumber", "vatId", "userRegistrationData")

    private val registrationIntentionAdapter: JsonAdapter<RegistrationIntention> = moshi.adapter<de.braletix.app.data.auth.model.BusinessRegistrationData.RegistrationIntention>(de.braletix.app.data.auth.model.BusinessRegistrationData.RegistrationIntention::class.java,
            emptySet(), "intention")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "bonusCardNumber")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "crafts")

    private val userRegistrationDataAdapter: JsonAdapter<de.braletix.app.data.auth.model.UserRegistrationData> = moshi.adapter<de.braletix.app.data.auth.model.UserRegistrationData>(de.braletix.app.data.auth.model.UserRegistrationData::class.java,
            emptySet(), "userRegistrationData")

    /**
     * Holds the reflective constructor after the first lookup. If two threads race here, both may
     * look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<de.braletix.app.data.auth.model.BusinessRegistrationData>? = null

    override fun fromJson(reader: JsonReader): de.braletix.app.data.auth.model.BusinessRegistrationData? {
        var intention: RegistrationIntention? = null
        var bonusCardNumber: String? = null
        var companyName: String? = null
        var crafts: List<String>? = null
        var phoneNumber: String? = null
        var vatId: String? = null
        var userRegistrationData: de.braletix.app.data.auth.model.UserRegistrationData? = null
        // Bits 0 to 5 stand for the six defaulted parameters, in declaration order. Each bit
        // starts set and is cleared once its key is read. For example, reading only intention and
        // crafts gives -1 & ~0x1 & ~0x8 = 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    intention  = registrationIntentionAdapter.fromJson(reader)
                    if (intention == null) {
                        // An explicit JSON null is rejected here because intention is
                        // non-nullable, even though it has a default.
                        throw Util.unexpectedNull("intention", "intention", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    bonusCardNumber  = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null is accepted for the nullable strings and still counts
                    // as present, so it clears the bit.
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    companyName  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    crafts  = listOfStringAdapter.fromJson(reader)
                    if (crafts == null) {
                        throw Util.unexpectedNull("crafts", "crafts", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    phoneNumber  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    vatId  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                // userRegistrationData has no default and therefore no mask bit. An explicit null
                // fails here, while an absent key fails later with missingProperty.
                6 -> userRegistrationData  = userRegistrationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userRegistrationData", "userRegistrationData", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly the low six bits cleared, so this branch runs only when all six
        // defaulted keys appeared. Any missing one leaves its bit set and sends control to the
        // reflective path.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return de.braletix.app.data.auth.model.BusinessRegistrationData(
                    intention = intention as RegistrationIntention,
                    bonusCardNumber = bonusCardNumber,
                    companyName = companyName,
                    crafts = crafts as List<String>,
                    phoneNumber = phoneNumber,
                    vatId = vatId,
                    userRegistrationData = userRegistrationData ?: throw Util.missingProperty("userRegistrationData", "userRegistrationData", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<de.braletix.app.data.auth.model.BusinessRegistrationData> =
                this.constructorRef ?:
            de.braletix.app.data.auth.model.BusinessRegistrationData::class.java.getDeclaredConstructor(RegistrationIntention::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, de.braletix.app.data.auth.model.UserRegistrationData::class.java,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask goes in unchanged, and any bit still set makes the constructor use that
            // parameter's default. For example, with mask 0xfffffffe only intention is taken from
            // JSON, so bonusCardNumber, companyName, phoneNumber and vatId become null and crafts
            // becomes an empty list.
            return localConstructor.newInstance(
                    intention,
                    bonusCardNumber,
                    companyName,
                    crafts,
                    phoneNumber,
                    vatId,
                    userRegistrationData ?: throw Util.missingProperty("userRegistrationData", "userRegistrationData", reader),
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value is refused, so nullable handling must come from a wrapping adapter. Every
     * property is written, including nulls, which are passed on to the nullable string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: de.braletix.app.data.auth.model.BusinessRegistrationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intention")
        registrationIntentionAdapter.toJson(writer, value_.intention)

        writer.name("bonusCardNumber")
        nullableStringAdapter.toJson(writer, value_.bonusCardNumber)

        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)

        writer.name("crafts")
        listOfStringAdapter.toJson(writer, value_.crafts)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("vatId")
        nullableStringAdapter.toJson(writer, value_.vatId)

        writer.name("userRegistrationData")
        userRegistrationDataAdapter.toJson(writer, value_.userRegistrationData)

        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BusinessRegistrationData").append(')')
    }
}
