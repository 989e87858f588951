/*
 * Holds the state of one consent option row and routes its UI events: checkbox changes update
 * isChecked before the change listener is told, while expand and link clicks go straight to their
 * listeners.
 */
package de.braletix.app.auth.model

import androidx.annotation.Keep
import links.UrlClickListener

/**
 * The listeners are constructor properties, so they take part in the data class's equals, hashCode
 * and copy.
 */
@Keep
data class ConsentOptionItemModel(
    var isChecked: Boolean,
    val isExpanded: Boolean,
    val isRequired: Boolean,
    val showExpandButton: Boolean,
    val text: String,
    val title: String?,
    val type: String,
    var consentOptionChangedListener: ConsentOptionChangedListener? = null,
    var onUrlSpanClickListener: UrlClickListener? = null,
    var expandClickListener: ExpandClickListener? = null
) : UrlClickListener {
    fun onCheckedChanged(isChecked: Boolean) {
        this.isChecked = isChecked
        consentOptionChangedListener?.onConsentOptionChanged(this)
    }

    fun onExpandClick() {
        expandClickListener?.onExpandClicked(this)
    }

    /**
     * Null when title is null, false when title is blank; it is computed once at construction.
     */
    val isTitleVisible = title?.let { !it.isBlank() }

    /**
     * If onUrlSpanClickListener is null, the click is dropped.
     */
    override fun onUrlClick(url: String) {
        onUrlSpanClickListener?.onUrlClick(url)
    }

    interface ConsentOptionChangedListener {
        fun onConsentOptionChanged(model: ConsentOptionItemModel)
    }

    interface ExpandClickListener {
        fun onExpandClicked(model: ConsentOptionItemModel)
    }
}
