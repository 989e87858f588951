/*
 * Turns opt-in content items into consent option models, one per item in the same order, keeping
 * each item's checked state from an earlier list matched by type.
 */
package app.consent

import de.braletix.app.auth.model.ConsentOptionItemModel
import links.UrlClickListener
import app.content.ConsentAndOptInsFields.AdditionalOptIn as OptInItem

class ConsentMapper {
    fun buildConsentOptions(
        existingConsentOptions: List<ConsentOptionItemModel>? = null,
        expandAll: Boolean = false,
        optIns: List<OptInItem>,
        expandedType: String? = null,
        consentOptionChangedListener: ConsentOptionItemModel.ConsentOptionChangedListener? = null,
        onUrlSpanClickListener: UrlClickListener,
        expandClickListener: ConsentOptionItemModel.ExpandClickListener
    ): List<ConsentOptionItemModel> {
        // With no earlier list or no entry of that type, the option starts unchecked; if types
        // repeat, the first match wins.
        return optIns.map { item: OptInItem ->
            val previousSelection = existingConsentOptions?.firstOrNull { it.type == item.type }?.isChecked ?: false
            val itemExpanded = item.type == expandedType
            // Only the item named by expandedType opens, and none opens when expandAll is true:
            // expandedType "news" with expandAll true leaves "news" on its preview.
            val showBody = itemExpanded && !expandAll
            // Open items show the body, others the preview, falling back to the body when the
            // preview is null; the expand button needs a non-blank preview.
            ConsentOptionItemModel(
                isChecked = previousSelection,
                isExpanded = showBody,
                isRequired = item.required,
                showExpandButton = item.descriptionFoldout.fragments.htmlFoldout.preview?.isNotBlank() ?: false,
                text = (if (showBody) item.descriptionFoldout.fragments.htmlFoldout.body else item.descriptionFoldout.fragments.htmlFoldout.preview)
                    ?: item.descriptionFoldout.fragments.htmlFoldout.body,
                title = item.descriptionFoldout.fragments.htmlFoldout.title,
                type = item.type,
                consentOptionChangedListener = consentOptionChangedListener,
                onUrlSpanClickListener = onUrlSpanClickListener,
                expandClickListener = expandClickListener,
            )
        }
    }
}
