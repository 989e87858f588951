package license.list

import android.text.Spanned
import android.view.View

data class LicenseItemModel(
    val name: String,
    val copyright: String?,
    val text: Spanned
) {
    val copyrightVisibility
        get() = if (copyright != null) View.VISIBLE else View.GONE
}
