/*
 * Describes a localizable text as a string resource id with format arguments and, for plurals, a
 * quantity, so it can be passed through a Parcel and resolved later by TextResolver. Equality,
 * hashing and toString compare and print the argument array by content.
 */
package app.text

import android.os.Parcel
import android.os.Parcelable

/**
 * The public constructor chosen sets isPlural: an Int second argument selects plural, and string
 * arguments select non-plural; (id, args) takes the arguments as an array.
 */
class TextWrapper(
    val id: Int,
    val args: Array<out String>,
    val quantity: Int = -1,
    val isPlural: Boolean = false
) : Parcelable {

    // Non-plural
    constructor(id: Int, vararg args: String) : this(
        id = id,
        quantity = -1,
        isPlural = false,
        args = args
    )

    // Plural
    constructor(id: Int, quantity: Int, vararg args: String) : this(
        id = id,
        quantity = quantity,
        isPlural = true,
        args = args
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel; the Boolean is written as 1 or 0
     * because it is stored as an Int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(quantity)
        out.writeInt(if (isPlural) 1 else 0)
        out.writeStringArray(args)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextWrapper

        if (id != other.id) return false
        if (quantity != other.quantity) return false
        if (isPlural != other.isPlural) return false
        // Arrays use identity for equals, so contentEquals is needed for two wrappers with the
        // same arguments to be equal.
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + quantity
        result = 31 * result + isPlural.hashCode()
        // contentHashCode keeps hashes in step with the content-based equals.
        result = 31 * result + args.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Text(id=$id, quantity=$quantity, isPlural=$isPlural, args=${args.contentToString()})"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextWrapper> {

            override fun createFromParcel(parcel: Parcel): TextWrapper {
                return TextWrapper(
                    id = parcel.readInt(),
                    quantity = parcel.readInt(),
                    isPlural = parcel.readInt() != 0,
                    args = parcel.createStringArray()!!
                )
            }

            override fun newArray(size: Int): Array<TextWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
