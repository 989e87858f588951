/*
 * Holds the single required filePath navigation argument and rebuilds it from a Bundle. Equality,
 * hash code and text form all depend on that path alone.
 */
package callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

public class PdfViewerFragmentArgs(
    public val filePath: kotlin.String
) : NavArgs {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PdfViewerFragmentArgs

        if (filePath != other.filePath) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = filePath.hashCode()
        return result
    }

    public override fun toString(): String {
        return "PdfViewerFragmentArgs(filePath=$filePath)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
            bundle.classLoader = PdfViewerFragmentArgs::class.java.classLoader
            val __filePath : kotlin.String?
            if (bundle.containsKey("filePath")) {
                __filePath = bundle.getString("filePath")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            return PdfViewerFragmentArgs(__filePath)
        }
    }
}
