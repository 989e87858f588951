/*
 * Pairs a tag with DialogContent as one Parcelable value.
 */
package dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogData(
    val tag: String,
    val content: DialogHolder.DialogContent,
) : Parcelable
