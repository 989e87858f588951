/*
 * Converts CompanyRegistration to and from JSON with Moshi streaming calls, passing each field to
 * an adapter taken from the Moshi instance at construction. Reading gathers fields into nullable
 * locals and fails on an explicit null or an absent key for the four required fields. It also
 * records in a bit mask which optional keys appeared, then calls the plain constructor or, through
 * reflection, the Kotlin defaults constructor. Writing emits all seven keys in a fixed order.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyRegistrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyRegistration>() {
    /**
     * Key order here fixes the indices that selectName returns and fromJson matches on, so
     * inserting or reordering a name shifts every branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address", "consents", "name", "phoneNumber",
        "salesTaxId", "trades", "bonusCardNumber"
    )
    private val companyAddressAdapter: JsonAdapter<CompanyAddress> = moshi.adapter(
        CompanyAddress::class.java, emptySet(),
        "address"
    )
    private val consentsAdapter: JsonAdapter<CompanyRegistration.Consents> =
        moshi.adapter(CompanyRegistration.Consents::class.java, emptySet(), "consents")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "phoneNumber"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "trades")

    @Volatile
    private var constructorRef: Constructor<CompanyRegistration>? = null

    override fun fromJson(reader: JsonReader): CompanyRegistration {
        reader.beginObject()

        var address: CompanyAddress? = null
        var consents: CompanyRegistration.Consents? = null
        var name: String? = null
        var phoneNumber: String? = null
        var salesTaxId: String? = null
        var trades: List<String>? = null
        var bonusCardNumber: String? = null
        // Starts with every bit set; each optional key clears the bit at its parameter position
        // (3, 4, 6), and a bit still set later tells the defaults constructor to use that
        // parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = companyAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                1 -> consents =
                    consentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "consents", "consents",
                        reader
                    )
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null and
                    // a missing key both leave phoneNumber null.
                    mask = mask and 8.inv()
                }
                4 -> {
                    salesTaxId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> trades =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trades", "trades", reader)
                6 -> {
                    bonusCardNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 8, 16 and 64 cleared is 0xffffffa7, so this holds only when phoneNumber,
        // salesTaxId and bonusCardNumber all appeared; a body with only phoneNumber gives
        // 0xfffffff7 and goes to the reflective path.
        if (mask == 0xffffffa7.toInt()) {
            // All parameters with defaults are present.
            return CompanyRegistration(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                consents = consents ?: throw Util.missingProperty("consents", "consents", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                phoneNumber = phoneNumber,
                salesTaxId = salesTaxId,
                trades = trades ?: throw Util.missingProperty("trades", "trades", reader),
                bonusCardNumber = bonusCardNumber
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<CompanyRegistration> = this.constructorRef ?:
        CompanyRegistration::class.java.getDeclaredConstructor(
            CompanyAddress::class.java, CompanyRegistration.Consents::class.java,
            String::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Required fields are checked here too; in that example bits 4 and 6 are still set, so
        // salesTaxId and bonusCardNumber take their defaults, and the trailing null fills the
        // constructor's marker parameter.
        return localConstructor.newInstance(
            address ?: throw Util.missingProperty("address", "address", reader),
            consents ?: throw Util.missingProperty("consents", "consents", reader),
            name ?: throw Util.missingProperty("name", "name", reader), phoneNumber, salesTaxId,
            trades ?: throw Util.missingProperty("trades", "trades", reader), bonusCardNumber, mask,
            null
        )
    }

    /**
     * Optional fields are always named; whether a null value actually appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CompanyRegistration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        companyAddressAdapter.toJson(writer, value.address)

        writer.name("consents")
        consentsAdapter.toJson(writer, value.consents)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)

        writer.name("salesTaxId")
        nullableStringAdapter.toJson(writer, value.salesTaxId)

        writer.name("trades")
        listOfStringAdapter.toJson(writer, value.trades)

        writer.name("bonusCardNumber")
        nullableStringAdapter.toJson(writer, value.bonusCardNumber)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CompanyRegistration"})"
    }
}
