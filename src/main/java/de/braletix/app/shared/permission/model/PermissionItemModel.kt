/*
 * Holds the state of one row in a permission list and forwards its clicks to listeners from the
 * owner. Permission clicks and URL clicks go to the required permissionClickListener. Expand
 * requests go to an optional expandClickListener that can be replaced.
 */
package de.braletix.app.shared.permission.model

import androidx.annotation.Keep
import links.UrlClickListener
import resources.R
import app.text.TextWrapper

data class PermissionItemModel(
    val icon: Int,
    val title: Int,
    val isCheckable: Boolean,
    val isChecked: Boolean = false,
    val isExpanded: Boolean = false,
    val showExpandButton: Boolean = false,
    val subtitle: TextWrapper,
    val type: PermissionType,
    var expandClickListener: ExpandClickListener? = null,
    private val permissionClickListener: PermissionClickListener
) : UrlClickListener {

    /**
     * Fixed at construction from isChecked, so only a new instance changes it; a data class copy
     * with isChecked = true gets R.string.activate.
     */
    val labelRes = if (isChecked) R.string.activate else R.string.deactivate

    val showCheckbox = isCheckable

    val hideCheckbox = !showCheckbox

    fun expand() {
        // Does nothing while no expand listener is set.
        expandClickListener?.onExpand(this)
    }

    fun clickPermission() {
        permissionClickListener.onPermissionClick(this)
    }

    override fun onUrlClick(url: String) {
        permissionClickListener.onUrlClick(url)
    }

    interface PermissionClickListener : UrlClickListener {
        fun onPermissionClick(permissionItemModel: PermissionItemModel)
    }

    interface ExpandClickListener {
        fun onExpand(permissionItemModel: PermissionItemModel)
    }

    @Keep
    enum class PermissionType {
        ITEM_PERMISSION_CAMERA,
        ITEM_PERMISSION_EWE,
        ITEM_PERMISSION_MICROPHONE,
        ITEM_PERMISSION_NOTIFICATION
    }
}
