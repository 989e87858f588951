/*
 * Holds the editable state of one inquiry, which can be written to a Parcel and rebuilt from it.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable nested value has an int flag in front of it, and the attachments have a count in front
 * of them. reset puts every field back to its constructor default. restoreState copies the fields
 * of an InquiryData stored under KEY_INQUIRY_DATA into this instance.
 */
package de.braletix.app.data.inquiry.model

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.graphql.type.ContactChannel

class InquiryData(
  var inquiryType: InquiryMode = InquiryMode.NEW_INQUIRY,
  var source: String = "default",
  var reference: String? = null,
  var description: String = "",
  var category: ContactChannel? = null,
  var timeSlot: TimeSlot? = null,
  var attachments: List<Attachment> = emptyList(),
  var remark: String? = null
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(inquiryType.name)
    dest.writeString(source)
    dest.writeString(reference)
    dest.writeString(description)

    // A 0 or 1 presence flag comes before category. The enum name is written, not its ordinal, so
    // createFromParcel can resolve it with valueOf.
    if (category == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(category!!.name)
    }

    if (timeSlot == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      timeSlot!!.writeToParcel(dest, flags)
    }

    // The size goes first so the reader knows how many Attachment records follow; for example, 2
    // followed by two records.
    dest.writeInt(attachments.size)
    for (i in attachments.indices) {
      attachments[i].writeToParcel(dest, flags)
    }

    dest.writeString(remark)
  }

  override fun describeContents(): Int = 0

  fun reset() {
    inquiryType = InquiryMode.NEW_INQUIRY
    source = "default"
    reference = null
    description = ""
    category = null
    timeSlot = null
    attachments = emptyList()
    remark = null
  }

  /**
   * A null bundle, or a missing or non-InquiryData entry, leaves every field unchanged.
   */
  fun restoreState(state: Bundle?) {
    if (state == null) return
    (state.get("KEY_INQUIRY_DATA") as? InquiryData)?.let {
      inquiryType = it.inquiryType
      source = it.source
      reference = it.reference
      description = it.description
      category = it.category
      timeSlot = it.timeSlot
      attachments = it.attachments
      remark = it.remark
    }
  }

  @SuppressLint("MissingKeepAnnotation")
  enum class InquiryMode {
    NEW_INQUIRY,
    DEFER_INQUIRY
  }

  companion object InquiryDataCompanion {
    @JvmField
    val CREATOR = object : Parcelable.Creator<InquiryData> {
      override fun createFromParcel(source: Parcel): InquiryData {
        // Arguments are read by position in exactly the writeToParcel order, and a non-zero flag
        // means that the nested value follows.
        return InquiryData(
          InquiryMode.valueOf(source.readString()!!),
          source.readString()!!,
          source.readString(),
          source.readString()!!,
          if (source.readInt() == 0) null else ContactChannel.valueOf(source.readString()!!),
          if (source.readInt() == 0) null else {
            TimeSlot.CREATOR.createFromParcel(source)
          },
          List(source.readInt()) {
            Attachment.CREATOR.createFromParcel(source)
          },
          source.readString()
        )
      }

      override fun newArray(size: Int): Array<InquiryData?> = arrayOfNulls(size)
    }
  }
}
